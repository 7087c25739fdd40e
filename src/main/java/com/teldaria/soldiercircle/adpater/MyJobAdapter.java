package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MyJobBean;
import com.teldaria.soldiercircle.ui.news.JobInfoActivity;

import java.util.List;

/**
 * 我收藏的职位，点一行打开职位详情
 */
public class MyJobAdapter extends BaseAdapter {
    private Context context;
    private List<MyJobBean.CollectBean> list;

    public MyJobAdapter(Context context, List<MyJobBean.CollectBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job, parent, false);
        }
        final MyJobBean.CollectBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_job_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_job_info)).setText(bean.getJob_category_name() + " | " + bean.getPlace_name());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, JobInfoActivity.class)
                        .putExtra("index", 3)
                        .putExtra("jobBean", bean));
            }
        });
        return convertView;
    }
}
