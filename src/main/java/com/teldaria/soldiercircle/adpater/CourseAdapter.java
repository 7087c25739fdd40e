/*
 * Course list where each row shows the course image, title, info and section count. The section
 * count comes from the size of the course's dirs list. Rows are recycled with a ViewHolder kept in
 * the view's tag, so the findViewById lookups run only when a row is first inflated. A tap opens
 * CourseInfoActivity with the course bean and its list position as extras.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.ui.find.CourseInfoActivity;

import java.util.List;

/**
 * 课程列表，点一行打开课程详情
 */
public class CourseAdapter extends BaseAdapter {
    private Context context;
    private List<CourseBean.DataBean> list;

    public CourseAdapter(Context context, List<CourseBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
            vh = new ViewHolder();
            vh.img = (ImageView) convertView.findViewById(R.id.iv_img);
            vh.title = (TextView) convertView.findViewById(R.id.tv_title);
            vh.info = (TextView) convertView.findViewById(R.id.tv_info);
            vh.num = (TextView) convertView.findViewById(R.id.tv_num);
            // The holder rides along with the row, so a recycled row reuses its looked-up views
            // through getTag.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final CourseBean.DataBean bean = list.get(position);
        Glide.with(context).load(bean.getImg()).placeholder(R.mipmap.placeholder_img).into(vh.img);
        vh.title.setText(bean.getTitle());
        vh.info.setText(bean.getInfo());
        // For example, 12 dirs gives "共12节". getDirs must not return null here.
        vh.num.setText("共" + bean.getDirs().size() + "节");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the bean in an Intent extra requires CourseBean.DataBean to be
                // Serializable or Parcelable. The list position travels with it under "position".
                context.startActivity(new Intent(context, CourseInfoActivity.class)
                        .putExtra("courseBean", bean)
                        .putExtra("position", position));
            }
        });
        return convertView;
    }

    /**
     * Caches the four child views of one row, filled once at inflation.
     */
    class ViewHolder {
        ImageView img;
        TextView title;
        TextView info;
        TextView num;
    }
}
