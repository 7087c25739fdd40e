/*
 * The user's collected books, each row showing a cover loaded through Glide, the title and the
 * reading percentage. A tap posts the row's bean on the EventBus under "first_book" for whichever
 * subscriber handles it. The adapter holds no state beyond the list it was given.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.BookBean;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * 我收藏的图书，点一本把它换到上面
 */
public class BookAdapter extends BaseAdapter {
    private Context context;
    private List<BookBean.DataBean.MycollectionBean> list;

    public BookAdapter(Context context, List<BookBean.DataBean.MycollectionBean> list) {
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
        // Reused rows carry no holder, so every bind looks its child views up by id again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book, parent, false);
        }
        final BookBean.DataBean.MycollectionBean bean = list.get(position);
        // The placeholder shows until this book's cover arrives, so a recycled row does not keep
        // showing the previous book's image in the meantime.
        Glide.with(context).load(bean.getCover_photo()).placeholder(R.mipmap.placeholder_img)
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getBookTitle());
        ((TextView) convertView.findViewById(R.id.tv_percent)).setText(bean.getPercentage());
        // The listener is replaced on every bind, so the captured bean is always the one for the
        // row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(bean, "first_book");
            }
        });
        return convertView;
    }
}
