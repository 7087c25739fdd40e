/*
 * Lists refund reasons as plain text rows and marks at most one of them, the position held in
 * checkItem, with a check icon.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;

import java.util.List;

/**
 * 退款原因下拉列表，选中的一条打勾
 */
public class ReasonDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * -1 matches no position, so nothing is checked until setCheckItem is called.
     */
    private int checkItem = -1;

    public ReasonDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
        // Rebinds the visible rows, so the old mark disappears and the new one appears.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(list.get(position));
        ImageView ivCheck = convertView.findViewById(R.id.iv_check);
        // Set on every bind because a recycled row keeps its last visibility. INVISIBLE keeps the
        // icon's space, so the text does not shift when the mark moves.
        ivCheck.setVisibility(position == checkItem ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
