/*
 * Lists second-level course categories. Each row shows the category name and one line of its
 * third-level category names. Tapping a row starts SearchCourseActivity with the whole third-level
 * list as the "courseList" extra.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.CategoryBean;
import com.teldaria.soldiercircle.ui.find.SearchCourseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 右侧二级分类，一行列出其下的三级分类，点击按三级分类分页看课程
 */
public class LitteCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean.DataBean.SecondTypesBean> list;

    public LitteCategoryAdapter(Context context, List<CategoryBean.DataBean.SecondTypesBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_litte_category, parent, false);
        }
        final CategoryBean.DataBean.SecondTypesBean bean = list.get(position);
        // Each name is followed by two spaces and the result is trimmed. For example, categories
        // "A" and "B" build "A  B  ", which is shown as "A  B". An empty third-level list shows an
        // empty line.
        String names = "";
        // The third-level list is iterated directly, so getCategorys must return a non-null list.
        for (CategoryBean.DataBean.SecondTypesBean.CategorysBean c : bean.getCategorys()) {
            names += c.getName() + "  ";
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(names.trim());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast picks the Serializable overload of putExtra, so the list and its
                // elements must be serializable for the extra to be written.
                context.startActivity(new Intent(context, SearchCourseActivity.class)
                        .putExtra("courseList", (Serializable) bean.getCategorys()));
            }
        });
        return convertView;
    }
}
