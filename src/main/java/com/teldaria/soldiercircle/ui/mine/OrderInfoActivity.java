/*
 * Shows the detail screen for one order. initView reads the user id and token from the "user_id"
 * preferences and the order id from the launching intent, then getOrderInfo posts them to the
 * OrderDetail endpoint. On a 200 status the callback fills in the consignee, totals, goods list
 * and times. It also maps order_status 1–5 to a state label and to the text, colour and visibility
 * of three action buttons. The status is kept in orderStatus so the click handler opens the
 * payment screen only for an unpaid order, passing on the launching extras plus a computed
 * remaining-time value.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.OrderInfoShopAdapter;
import com.teldaria.soldiercircle.bean.OrderDetailBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.find.OrderFormPayActivity;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * desc:订单详情界面
 */

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.btn_01)
    TextView btn01;
    @BindView(R.id.btn_02)
    TextView btn02;
    @BindView(R.id.btn_03)
    TextView btn03;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lv_shoping_data)
    NoScrollListView lvShopingData;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_money_all)
    TextView tvMoneyAll;
    @BindView(R.id.tv_shop_num_total)
    TextView tvShopNumTotal;
    private SharedPreferences preferences;
    private int userId;
    private String token;
    /**
     * The launching intent's extras, kept so the pay screen receives the same extras, order_id
     * included.
     */
    private Bundle bundle;
    private String orderId;
    /**
     * Goods rows behind shopAdapter, filled from the detail response and handed to the adapter by
     * reference.
     */
    private List<OrderDetailBean.OrderInfoBean.GoodsListBean> list = new ArrayList<>();
    private OrderInfoShopAdapter shopAdapter;
    /**
     * order_status from the last successful detail response; it stays 0 until that response
     * arrives, and the btn01 handler treats 0 as not payable.
     */
    private int orderStatus;

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initView() {
        // The preferences are opened once per instance; userId falls back to -1 and token to null
        // when nothing is stored, and both are sent unchanged in the detail request.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", null);
        // The activity must be started with extras holding an order_id string; with no extras at
        // all getExtras returns null and the next line throws.
        bundle = getIntent().getExtras();
        orderId = bundle.getString("order_id");
        tvTitle.setText("订单详情");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setImageResource(R.mipmap.back_black);
        getOrderInfo();
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.main_text_grey);
    }

    /**
     * Posts order_id, user_id and token; the reply is handled asynchronously in the callback,
     * where every view is filled, so the screen shows its layout text until then.
     */
    private void getOrderInfo() {
        OkHttpUtils.post()
                .url("https://www.shop.example/index.php/api/Order/OrderDetail")
                .addParams("order_id", orderId)
                .addParams("user_id", userId + "")
                .addParams("token", token).build().execute(new StringCallback() {
            // A failed request leaves the screen as laid out and shows no message.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                OrderDetailBean orderBean = GsonUtils.deserialize(response, OrderDetailBean.class);
                // Only status 200 fills the screen; any other status shows the server's message as
                // a toast and leaves the views untouched.
                switch (orderBean.getStatus()) {
                    case 200:
                        // Kept for onViewClicked, which runs after this response and needs the
                        // status to decide whether btn01 pays.
                        orderStatus = orderBean.getOrder_info().getOrder_status();
                        // Codes 1 to 5 mean unpaid, awaiting shipment, awaiting receipt, awaiting
                        // review and cancelled; each case sets the label and which of the three
                        // buttons show, with their colours and text, while any other code leaves
                        // them as laid out.
                        switch (orderBean.getOrder_info().getOrder_status()) {
                            case 1:
                                tvState.setText("订单状态:待付款");
                                btn01.setVisibility(View.VISIBLE);
                                btn02.setVisibility(View.VISIBLE);
                                btn03.setVisibility(View.GONE);
                                btn01.setBackgroundResource(R.drawable.order_btn02);
                                btn02.setBackgroundResource(R.drawable.order_btn01);
                                btn01.setTextColor(Color.parseColor("#FFFFFF"));
                                btn02.setTextColor(Color.parseColor("#000000"));
                                btn01.setText("付款");
                                btn02.setText("取消订单");
                                break;
                            case 2:
                                tvState.setText("订单状态:待发货");
                                btn01.setVisibility(View.GONE);
                                btn02.setVisibility(View.GONE);
                                btn03.setVisibility(View.GONE);
                                break;
                            case 3:
                                tvState.setText("订单状态:待收货");
                                btn01.setVisibility(View.VISIBLE);
                                btn02.setVisibility(View.VISIBLE);
                                btn03.setVisibility(View.GONE);
                                btn01.setBackgroundResource(R.drawable.order_btn03);
                                btn02.setBackgroundResource(R.drawable.order_btn01);
                                btn01.setTextColor(Color.parseColor("#F62C21"));
                                btn02.setTextColor(Color.parseColor("#000000"));
                                btn01.setText("确认收货");
                                btn02.setText("查看物流");
                                break;
                            case 4:
                                tvState.setText("订单状态:待评价");
                                btn01.setVisibility(View.VISIBLE);
                                btn02.setVisibility(View.VISIBLE);
                                btn03.setVisibility(View.VISIBLE);
                                btn01.setBackgroundResource(R.drawable.order_btn03);
                                btn02.setBackgroundResource(R.drawable.order_btn01);
                                btn03.setBackgroundResource(R.drawable.order_btn01);
                                btn01.setTextColor(Color.parseColor("#F62C21"));
                                btn02.setTextColor(Color.parseColor("#000000"));
                                btn03.setTextColor(Color.parseColor("#000000"));
                                btn01.setText("评价");
                                btn02.setText("申请售后");
                                btn03.setText("删除订单");
                                break;
                            case 5:
                                tvState.setText("订单状态:已取消");
                                btn01.setVisibility(View.GONE);
                                btn02.setVisibility(View.GONE);
                                btn03.setVisibility(View.GONE);
                                break;
                        }
                        tvName.setText("收货人:" + orderBean.getOrder_info().getConsignee());
                        tvPhone.setText(orderBean.getOrder_info().getMobile());
                        tvAddress.setText("收货地址:" + orderBean.getOrder_info().getAddress());
                        tvShopNumTotal.setText("共" + orderBean.getOrder_info().getGoods_num() + "件商品");
                        tvMoneyTotal.setText("合计:￥" + orderBean.getOrder_info().getTotal_amount());
                        tvMethod.setText(orderBean.getOrder_info().getShipping_name());
                        // The list is appended to, not replaced, so it holds one response's goods
                        // because getOrderInfo runs once from initView; the adapter also receives
                        // the order status.
                        list.addAll(orderBean.getOrder_info().getGoods_list());
                        shopAdapter = new OrderInfoShopAdapter(OrderInfoActivity.this, list, orderBean.getOrder_info().getOrder_status());
                        lvShopingData.setAdapter(shopAdapter);
                        tvOrderNum.setText("订单编号:" + orderBean.getOrder_info().getOrder_sn());
                        tvOrderTime.setText("创建时间:" + DateUtils.formatData("yyyy-MM-dd HH:mm", orderBean.getOrder_info().getAdd_time()));
                        // Shows the same total_amount as the 合计 line above.
                        tvMoneyAll.setText("￥" + orderBean.getOrder_info().getTotal_amount());
                        break;
                    default:
                        T.showShort(orderBean.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * Only the back arrow and btn01 are bound, so taps on btn02 and btn03 do not reach this
     * method, whatever text the status switch gave them.
     */
    @OnClick({R.id.iv_back, R.id.btn_01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_01:
                // only 付款 (an unpaid order) has its action here
                if (orderStatus != 1) {
                    break;
                }
                Intent intent = new Intent(this, OrderFormPayActivity.class);
                // putExtras copies every launching extra into the new intent; the add_time put
                // next replaces only the intent's copy of that key.
                intent.putExtras(bundle);
                // the seconds left to pay; the order's own add_time in bundle stays as it came
                intent.putExtra("add_time", bundle.getInt("add_time")+60*60-((int) (new Date().getTime()/ 1000)));
                startActivity(intent);
                break;
        }
    }
}
