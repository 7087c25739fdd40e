/*
 * Shows the levels of one book as rows of number, word and passed state, and opens the level
 * detail screen when a row is tapped. Rows are recycled, so every bind rewrites the text and the
 * click listener.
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
import com.teldaria.soldiercircle.bean.PassBean;
import com.teldaria.soldiercircle.ui.find.PassInfoActivity;

import java.util.List;

/**
 * 一本书的关卡，点一关学它的单词卡
 */
public class PassAdapter extends BaseAdapter {
    private Context context;
    private List<PassBean.DataBean.ConfirmlistBean> list;

    public PassAdapter(Context context, List<PassBean.DataBean.ConfirmlistBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pass, parent, false);
        }
        // Declared final so the listener captures this position's level. State 1 reads as passed;
        // any other value, including 0, reads as not passed. The name joins number and word with
        // two spaces, e.g. 3 and apple give "3  apple".
        final PassBean.DataBean.ConfirmlistBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getConfirm_number() + "  " + bean.getWord());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(bean.getState() == 1 ? "已过关" : "未过关");
        // Replaced on each bind, so a recycled row never opens the level it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book id and the category id are sent under the keys bookId and cate_id.
                // Renaming either key changes what the started screen finds under that name.
                context.startActivity(new Intent(context, PassInfoActivity.class)
                        .putExtra("bookId", bean.getBooks_id())
                        .putExtra("cate_id", bean.getCate_id()));
            }
        });
        return convertView;
    }
}
