/*
 * Category grid on the course home page, each cell showing an image loaded through Glide and the
 * category name. Tapping the last cell opens CourseCategoryActivity with no extras. Any other cell
 * opens CourseCateActivity with that category's id as "cate_id" and its name as "title". Whatever
 * data the last item holds, it acts as the "more" entry.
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
import com.teldaria.soldiercircle.bean.CourseCategoryBean;
import com.teldaria.soldiercircle.ui.find.CourseCateActivity;
import com.teldaria.soldiercircle.ui.find.CourseCategoryActivity;

import java.util.List;

/**
 * 课程首页的分类宫格，最后一格“更多”打开全部分类
 */
public class CourseCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<CourseCategoryBean.DataBean> list;

    public CourseCategoryAdapter(Context context, List<CourseCategoryBean.DataBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_category, parent, false);
        }
        final CourseCategoryBean.DataBean bean = list.get(position);
        Glide.with(context).load(bean.getImg()).placeholder(R.mipmap.placeholder_img)
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the list size at tap time. For example, with 8 items, positions 0
                // to 6 open a category and position 7 opens the full list. In a one-item list, the
                // only cell opens the full list.
                if (position == list.size() - 1) {
                    context.startActivity(new Intent(context, CourseCategoryActivity.class));
                } else {
                    context.startActivity(new Intent(context, CourseCateActivity.class)
                            .putExtra("cate_id", bean.getId())
                            .putExtra("title", bean.getName()));
                }
            }
        });
        return convertView;
    }
}
