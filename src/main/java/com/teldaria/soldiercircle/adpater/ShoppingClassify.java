/*
 * Fills the category grid on the shop home page with an icon and a category name per cell, and
 * reuses recycled cells.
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
import com.teldaria.soldiercircle.bean.ShopHomeBean;

import java.util.List;

/**
 * 商城首页的分类格子：图标和分类名，点击由页面处理
 */
public class ShoppingClassify extends BaseAdapter {

    private List<ShopHomeBean.DataBean.ShopCateBean> list;
    private Context context;

    /**
     * Takes the list first and the context second, the reverse of the other adapters here.
     */
    public ShoppingClassify(List<ShopHomeBean.DataBean.ShopCateBean> list, Context context) {
        this.list = list;
        this.context = context;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_classify, parent, false);
        }
        ShopHomeBean.DataBean.ShopCateBean item = list.get(position);
        // Loading into a reused ImageView replaces its pending request, so a cell does not end up
        // with the previous category's icon.
        Glide.with(context).load(item.getImage()).into((ImageView) convertView.findViewById(R.id.img_classify));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getCate_name());
        return convertView;
    }
}
