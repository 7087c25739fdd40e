/*
 * Base class for single-choice lists that show one name per row. Subclasses supply getName, and
 * getView inflates item_text, sets that name and colours the checked row blue_03 and every other
 * row color_51. setCheckItem changes the checked index and redraws the list. The base adds no tap
 * handling, so subclasses such as AnswerAdapter attach their own.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;

import java.util.List;

/**
 * 一行一个名称的单选列表（筛选菜单、评测选项共用），选中行显示蓝色
 */
public abstract class CheckTextAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * The wildcard lets a subclass hold a list of any subtype of T.
     */
    protected List<? extends T> list;
    /**
     * -1 matches no position, so no row is coloured as checked until setCheckItem is called.
     */
    private int checkItem = -1;

    public CheckTextAdapter(Context context, List<? extends T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getName(T item);

    public void setCheckItem(int position) {
        checkItem = position;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(getName(list.get(position)));
        // The colour is chosen on every bind, so a recycled row drops the checked colour when it
        // shows another position.
        text.setTextColor(context.getColor(position == checkItem ? R.color.blue_03 : R.color.color_51));
        return convertView;
    }
}
