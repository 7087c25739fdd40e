/*
 * Shows education targets as single text rows, one per EducationBean, using the item_text layout,
 * and reuses any row the list view passes back.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.EducationBean;

import java.util.List;

/**
 * 学历提升的目标
 */
public class EducationAdapter extends BaseAdapter {
    private Context context;
    private List<EducationBean> list;

    public EducationAdapter(Context context, List<EducationBean> list) {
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
        // Inflation happens only when no row is passed in, because a recycled row already has the
        // item_text layout. The text is still set on every call, so a reused row never keeps the
        // previous item's name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        final EducationBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.text)).setText(bean.getName());
        return convertView;
    }
}
