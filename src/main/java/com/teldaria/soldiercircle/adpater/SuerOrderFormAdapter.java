/*
 * Lists the goods on the order confirmation page in the same row layout as order goods elsewhere,
 * filling image, name, price and quantity and reusing recycled rows.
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
import com.teldaria.soldiercircle.bean.SureOrderFormBean;

import java.util.List;

/**
 * 确认订单页的商品
 */
public class SuerOrderFormAdapter extends BaseAdapter {
    private Context context;
    private List<SureOrderFormBean.GoodsInfoBean> list;

    public SuerOrderFormAdapter(Context context, List<SureOrderFormBean.GoodsInfoBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        }
        // Rows are recycled, so every field is set again on each bind.
        SureOrderFormBean.GoodsInfoBean goods = list.get(position);
        // The price comes from shop_price. For example, a price of 25 and a count of 3 show as ￥25
        // and x3.
        Glide.with(context).load(goods.getGoods_thumb()).into((ImageView) convertView.findViewById(R.id.iv_shopping));
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(goods.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("￥" + goods.getShop_price());
        ((TextView) convertView.findViewById(R.id.tv_goods_num)).setText("x" + goods.getGoods_num());
        return convertView;
    }
}
