/*
 * Shows school search results with the same row layout and binding as the partner school list, but
 * fills them from search beans, reusing recycled rows.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.SearchBean;

import java.util.List;

/**
 * 学校搜索结果
 */
public class SearchSchoolAdapter extends BaseAdapter {
    private Context context;
    private List<SearchBean.DataBean.SchoolBean> list;

    public SearchSchoolAdapter(Context context, List<SearchBean.DataBean.SchoolBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school, parent, false);
        }
        final SearchBean.DataBean.SchoolBean bean = list.get(position);
        // Shows the placeholder until the logo arrives. Loading into a reused ImageView replaces
        // the request still pending from the row it showed before, so a late logo does not land on
        // the wrong school.
        Glide.with(context).load(bean.getLogo()).placeholder(R.mipmap.placeholder_img)
                .into((ImageView) convertView.findViewById(R.id.iv_logo));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        return convertView;
    }
}
