/*
 * Shows the name of each search history entry in a one-line text row, reusing recycled rows.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.SearchHistoryBean;

import java.util.List;

/**
 * 历史搜索记录（点击由列表处理）
 */
public class SearchNewsAdapter extends BaseAdapter {
    private Context context;
    private List<SearchHistoryBean.DataBean> list;

    public SearchNewsAdapter(Context context, List<SearchHistoryBean.DataBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        // The name is rewritten on every bind because a recycled row still holds the text of its
        // previous entry.
        final SearchHistoryBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.text)).setText(bean.getName());
        return convertView;
    }
}
