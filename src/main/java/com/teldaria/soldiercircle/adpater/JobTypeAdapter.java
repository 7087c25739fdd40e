/*
 * Lists every job type as a text row. Tapping one starts JobActivity with the type's name as
 * "type" and its id as "job_type".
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
import com.teldaria.soldiercircle.bean.JobTypeBean;
import com.teldaria.soldiercircle.ui.news.JobActivity;

import java.util.List;

/**
 * 全部职位类型，点一个打开该类型的职位列表
 */
public class JobTypeAdapter extends BaseAdapter {
    private Context context;
    private List<JobTypeBean.TypeBean> list;

    public JobTypeAdapter(Context context, List<JobTypeBean.TypeBean> list) {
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
        // Uses the same item_text row layout as EducationAdapter; a row is inflated only when
        // convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        final JobTypeBean.TypeBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.text)).setText(bean.getName());
        // The listener is replaced on every bind because the row may be recycled, so the captured
        // bean is always the one for the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, JobActivity.class)
                        .putExtra("type", bean.getName())
                        .putExtra("job_type", bean.getId()));
            }
        });
        return convertView;
    }
}
