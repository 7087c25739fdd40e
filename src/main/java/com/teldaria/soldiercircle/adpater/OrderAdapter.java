/*
 * Lists orders. Each row shows the order number, a status label, one view per goods item, the
 * goods count and total, and a single action button whose text and endpoint depend on the status.
 * Tapping the order starts OrderInfoActivity with the order id, time, the saved "money"
 * preference, the total, comma-joined goods ids and index 1. The action posts the user id, token
 * and order id, and on status 200 it posts "1" under the EventBus tag "orderCancle".
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.OrderBean;
import com.teldaria.soldiercircle.common.Url;
import com.teldaria.soldiercircle.ui.mine.OrderInfoActivity;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 订单列表：点一条看订单详情（在那里付款）；按状态可取消、确认收货、删除，成功后通知各页刷新
 */
public class OrderAdapter extends BaseAdapter {
    //订单状态 1..5
    private static final String[] STATES = {"", "待付款", "待发货", "待收货", "待评价", "已取消"};
    /**
     * STATES, ACTIONS and URLS are all indexed by the order status. Status 1 shows 取消订单 and calls
     * CANCELORDER, status 3 confirms receipt through CONFIRMORDER, and statuses 4 and 5 delete
     * through DELETEORDER. Statuses 0 and 2 have no action, so the button is hidden. A status
     * below 0 or above 5 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] ACTIONS = {null, "取消订单", null, "确认收货", "删除订单", "删除订单"};
    private static final String[] URLS = {null, Url.CANCELORDER, null, Url.CONFIRMORDER, Url.DELETEORDER, Url.DELETEORDER};
    private Context context;
    private List<OrderBean.OrderListBean> list;
    /**
     * Opened once from the preferences file named "user_id" and read for the user id, token and
     * money.
     */
    private SharedPreferences sp;

    public OrderAdapter(Context context, List<OrderBean.OrderListBean> list, int pos) {
        this.context = context;
        this.list = list;
        sp = context.getSharedPreferences("user_id", Context.MODE_PRIVATE);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        }
        final OrderBean.OrderListBean bean = list.get(position);
        final int state = bean.getOrder_status();
        ((TextView) convertView.findViewById(R.id.tv_order_sn)).setText("订单编号:" + bean.getOrder_sn());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(STATES[state]);
        ((TextView) convertView.findViewById(R.id.tv_total)).setText("共" + bean.getGoods_num() + "件商品 合计:￥" + bean.getTotal_amount());
        LinearLayout llGoods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
        // Clearing first is required because a recycled row still holds the previous order's goods
        // views; without it, goods from earlier orders would pile up.
        llGoods.removeAllViews();
        // Goods ids are collected in the same loop that adds the views. For example, ids 12 and 7
        // become "12,7".
        List<String> ids = new ArrayList<>();
        for (OrderBean.OrderListBean.GoodsListBean goods : bean.getGoods_list()) {
            llGoods.addView(OrderInfoShopAdapter.goodsView(context, llGoods, goods));
            ids.add("" + goods.getGoods_id());
        }
        final String goodsIds = TextUtils.join(",", ids);
        TextView tvAction = (TextView) convertView.findViewById(R.id.tv_action);
        // Visibility and text both follow ACTIONS[state]. A null label hides the button, so its
        // listener can only be reached for states that have a URL.
        tvAction.setVisibility(ACTIONS[state] == null ? View.GONE : View.VISIBLE);
        tvAction.setText(ACTIONS[state]);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAction(URLS[state], bean.getOrder_id());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //付款页也读这些
                Bundle bundle = new Bundle();
                bundle.putString("order_id", "" + bean.getOrder_id());
                bundle.putInt("add_time", bean.getAdd_time());
                // The balance comes from preferences, defaulting to "0", and not from the order.
                bundle.putString("money", sp.getString("money", "0"));
                bundle.putString("price", bean.getTotal_amount());
                bundle.putString("ids", goodsIds);
                bundle.putInt("index", 1);
                context.startActivity(new Intent(context, OrderInfoActivity.class).putExtras(bundle));
            }
        });
        return convertView;
    }

    private void requestAction(String url, int orderId) {
        // Unlike the medal claim, the token defaults to an empty string here.
        OkHttpUtils.post().url(Url.SERVER_HOST + url)
                .addParams("user_id", "" + sp.getInt("user_id", -1))
                .addParams("token", sp.getString("token", ""))
                .addParams("order_id", "" + orderId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        T.showShort(bean.getMessage());
                        if (bean.getStatus() == 200) {
                            // The same "orderCancle" tag is posted after any successful action,
                            // whether it cancelled, confirmed or deleted the order.
                            EventBus.getDefault().post("1", "orderCancle");
                        }
                    }
                });
    }
}
