/*
 * Shows recommended goods in a RecyclerView and opens the goods detail screen when a cell is
 * tapped. onCreateViewHolder inflates a cell, and its ViewHolder looks up the image, name and
 * price views once. onBindViewHolder then fills those views for each position.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MoreRecommendBean;
import com.teldaria.soldiercircle.ui.find.ShopGoodsDetailActivity;

import java.util.List;

/**
 * 推荐商品网格，点击进入商品详情
 */
public class ShopRecommendAdapter extends RecyclerView.Adapter<ShopRecommendAdapter.ViewHolder> {

    private Context context;
    private List<MoreRecommendBean> list;

    public ShopRecommendAdapter(Context context, List<MoreRecommendBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures the item for this binding.
        final MoreRecommendBean item = list.get(position);
        Glide.with(context).load(item.getGoods_thumb()).into(holder.imgGoods);
        holder.tvGoodsName.setText(item.getGoods_name());
        // Example: a shop price of 59 shows as ￥59.
        holder.tvGoodsPrice.setText("￥" + item.getShop_price());
        // Set again on each bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ShopGoodsDetailActivity.class)
                        .putExtra("goodsId", item.getGoods_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so any change to it shows only after the owner notifies
        // the adapter.
        return list.size();
    }

    /**
     * Keeps the view references, so binding avoids repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgGoods;
        TextView tvGoodsName;
        TextView tvGoodsPrice;

        ViewHolder(View view) {
            super(view);
            imgGoods = (ImageView) view.findViewById(R.id.img_goods);
            tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        }
    }
}
