/*
 * Lists selectable topics, one name per row, and reuses recycled rows. No click handling is set
 * here.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.TopicSelectBean;

import java.util.List;

/**
 * 选择话题列表：每行一个话题名
 */
public class TopicAdapter extends BaseAdapter {
    private Context context;
    private List<TopicSelectBean.RelevantTopicBean> list;

    public TopicAdapter(Context context, List<TopicSelectBean.RelevantTopicBean> list) {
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
            // Inflated without a parent, so the root's layout attributes are not applied and the
            // list gives the row its default params.
            convertView = View.inflate(context, R.layout.item_select_topic, null);
        }
        ((TextView) convertView.findViewById(R.id.topic_name)).setText(list.get(position).getName());
        return convertView;
    }
}
