/*
 * Lists job postings as rows showing the title, a "category | place" line and the salary. Tapping
 * a row starts JobInfoActivity with index 1 and the whole job bean as a Serializable extra.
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
import com.teldaria.soldiercircle.bean.JobBean;
import com.teldaria.soldiercircle.ui.news.JobInfoActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 职位列表，点一行打开职位详情
 */
public class JobAdapter extends BaseAdapter {
    private Context context;
    private List<JobBean.DataBean> list;

    public JobAdapter(Context context, List<JobBean.DataBean> list) {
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
        // Inflation happens only for a fresh row. All three texts and the click listener are reset
        // on each call, so a recycled row shows and opens its current job.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
        }
        final JobBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_job_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_job_info)).setText(bean.getJob_category_name() + " | " + bean.getPlace_name());
        ((TextView) convertView.findViewById(R.id.tv_job_salary)).setText(bean.getJob_salary());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast selects the Serializable overload of putExtra, so the bean must be
                // serializable for the extra to be written. The value 1 under "index" is what the
                // detail screen receives with beans from this list.
                context.startActivity(new Intent(context, JobInfoActivity.class)
                        .putExtra("index", 1)
                        .putExtra("jobBean", (Serializable) bean));
            }
        });
        return convertView;
    }
}
