/*
 * Left-hand list of top-level categories, where each row is a single TextView with the category
 * name. The row whose position equals checkItem is set activated and all other rows are cleared.
 * The owner moves the highlight by calling setCheckItem, because this adapter installs no click
 * handling of its own.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.CategoryBean;

import java.util.List;

/**
 * 左侧一级分类，选中的一行高亮
 */
public class BigCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean.DataBean> list;
    /**
     * Starts at 0, so the first row is activated before any setCheckItem call.
     */
    private int checkItem;

    public BigCategoryAdapter(Context context, List<CategoryBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Rebinding all visible rows also clears the activated state of the previously checked row.
     */
    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_big_category, parent, false);
        }
        // The root of item_big_category is cast straight to TextView, so that layout's root must
        // be a TextView.
        TextView name = (TextView) convertView;
        name.setText(list.get(position).getName());
        name.setActivated(position == checkItem);
        return convertView;
    }
}
