package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MyNewsBean;
import com.teldaria.soldiercircle.ui.news.NewsInfoActivity;

import java.util.List;

/**
 * 我收藏的资讯，点一行打开资讯详情
 */
public class MyNewsAdapter extends BaseAdapter {
    private Context context;
    private List<MyNewsBean.CollectBean> list;

    public MyNewsAdapter(Context context, List<MyNewsBean.CollectBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        }
        final MyNewsBean.CollectBean bean = list.get(position);
        Glide.with(context).load(bean.getCoverUrl()).placeholder(R.mipmap.placeholder_img)
                .into((ImageView) convertView.findViewById(R.id.iv_news_img));
        ((TextView) convertView.findViewById(R.id.tv_news_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_news_time)).setText(bean.getAdd_time());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NewsInfoActivity.class)
                        .putExtra("details_url", bean.getDetails_url())
                        .putExtra("newsId", bean.getId())
                        .putExtra("newsImg", bean.getCoverUrl())
                        .putExtra("title", bean.getTitle())
                        .putExtra("bookmark_status", bean.getBookmark_status()));
            }
        });
        return convertView;
    }
}
