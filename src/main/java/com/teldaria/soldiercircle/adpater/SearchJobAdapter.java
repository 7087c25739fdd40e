/*
 * Shows job search results as rows of title plus "category | place" and opens the job detail
 * screen with the tapped bean. The index value goes along with it; the public constructor sets it
 * to 2. Same-package code can pass its own index and a list of any JobBean subtype.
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
import com.teldaria.soldiercircle.bean.SearchBean;
import com.teldaria.soldiercircle.ui.news.JobInfoActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 工作搜索结果，点一行打开职位详情（index 告诉详情页 jobBean 是哪个类）
 */
public class SearchJobAdapter extends BaseAdapter {
    private Context context;
    private List<? extends SearchBean.DataBean.JobBean> list;
    private int index;

    public SearchJobAdapter(Context context, List<SearchBean.DataBean.JobBean> list) {
        this(context, list, 2);
    }

    /**
     * The wildcard list type lets same-package callers pass lists of JobBean subclasses. The list
     * is only read here.
     */
    SearchJobAdapter(Context context, List<? extends SearchBean.DataBean.JobBean> list, int index) {
        this.context = context;
        this.list = list;
        this.index = index;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
        }
        // Final so the click listener captures this row's bean. For example, category Sales and
        // place Remote show as "Sales | Remote".
        final SearchBean.DataBean.JobBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_job_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_job_info)).setText(bean.getJob_category_name() + " | " + bean.getPlace_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires each bean to be Serializable at run time when the row is
                // tapped.
                context.startActivity(new Intent(context, JobInfoActivity.class)
                        .putExtra("index", index)
                        .putExtra("jobBean", (Serializable) bean));
            }
        });
        return convertView;
    }
}
