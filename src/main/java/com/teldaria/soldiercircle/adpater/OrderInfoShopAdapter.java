/*
 * Lists the goods of one order and adds per-row buttons for after-sale and for commenting,
 * depending on the order status given at construction. goodsView builds the shared goods row and
 * is static so the order list can build the same rows. getView builds on that row by adding the
 * two buttons and their click handlers. orderStatus is fixed when the adapter is created and
 * applies to every row.
 */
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
import com.teldaria.soldiercircle.bean.OrderBean;
import com.teldaria.soldiercircle.bean.OrderDetailBean;
import com.teldaria.soldiercircle.ui.mine.ExitShopActivity;
import com.teldaria.soldiercircle.ui.mine.PubCommentActivity;

import java.util.List;

/**
 * 订单详情里的商品：已付款的可申请售后，待评价的可评价
 */
public class OrderInfoShopAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailBean.OrderInfoBean.GoodsListBean> list;
    /**
     * Picks which buttons appear; getView compares it against the range 2 to 4 and against 4.
     */
    private int orderStatus;

    public OrderInfoShopAdapter(Context context, List<OrderDetailBean.OrderInfoBean.GoodsListBean> list, int orderStatus) {
        this.context = context;
        this.list = list;
        this.orderStatus = orderStatus;
    }

    /**
     * 一行商品（订单列表也用）
     */
    public static View goodsView(Context context, ViewGroup parent, OrderBean.OrderListBean.GoodsListBean goods) {
        // Inflates against parent without attaching it, so the row gets the parent's layout params
        // while the caller decides where to add it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        // Glide loads the thumbnail asynchronously. The text lines below prefix the price with ￥
        // and the count with x, so price 19.9 and count 2 show as ￥19.9 and x2.
        Glide.with(context).load(goods.getGoods_thumb()).into((ImageView) view.findViewById(R.id.iv_shopping));
        ((TextView) view.findViewById(R.id.tv_goods_name)).setText(goods.getGoods_name());
        ((TextView) view.findViewById(R.id.tv_goods_price)).setText("￥" + goods.getGoods_price());
        ((TextView) view.findViewById(R.id.tv_goods_num)).setText("x" + goods.getGoods_num());
        return view;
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
        final OrderDetailBean.OrderInfoBean.GoodsListBean goods = list.get(position);
        // A new row is inflated on every call and convertView is not used, so each row's buttons
        // and listeners start fresh. goodsView accepts this detail goods bean where it declares
        // the order-list goods type, so the detail type must extend it.
        View view = goodsView(context, parent, goods);
        View tvExit = view.findViewById(R.id.tv_exit);
        View tvComment = view.findViewById(R.id.tv_comment);
        // Example: status 2, 3 or 4 shows the after-sale button, and only 4 also shows the comment
        // button; 1 or 5 hides both. GONE removes the hidden button from the layout.
        tvExit.setVisibility(orderStatus >= 2 && orderStatus <= 4 ? View.VISIBLE : View.GONE);
        tvComment.setVisibility(orderStatus == 4 ? View.VISIBLE : View.GONE);
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole goods object is sent as an extra, so its type must be Serializable or
                // Parcelable. The captured final goods is always this row's item.
                context.startActivity(new Intent(context, ExitShopActivity.class).putExtra("goodsBean", goods));
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评价页把 orderId 当 order_goods_id 发送
                context.startActivity(new Intent(context, PubCommentActivity.class).putExtra("orderId", goods.getOrder_goods_id()));
            }
        });
        return view;
    }
}
