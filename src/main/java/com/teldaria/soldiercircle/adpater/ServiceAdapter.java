/*
 * Lists customer service contacts, each row showing a name and a mobile number, and reuses
 * recycled rows. No click handling is set here.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.ServiceBean;

import java.util.List;

/**
 * 客服列表
 */
public class ServiceAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceBean.DataBean> list;

    public ServiceAdapter(Context context, List<ServiceBean.DataBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
        }
        // Both text fields are rewritten on every bind, so a recycled row never shows the previous
        // contact's number.
        final ServiceBean.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_mobile)).setText(bean.getMobile());
        return convertView;
    }
}
