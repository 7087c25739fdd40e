/*
 * Shows the details of one refund order loaded from the server. initView reads user_id (default
 * -1) and token (default null) from the "user_id" shared preferences and takes orderId from the
 * launching intent, then sets up the title bar. It then calls getOrderInfo, which posts those
 * three values. On a response status of 200 it fills every view from the returned order data; any
 * other status shows the server message as a short toast. Tapping the back icon finishes the
 * activity.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.ExitOrderInfoBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.T;

import okhttp3.Call;

/**
 * 退款订单详情
 */
public class ExitOrderInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_exit_money)
    TextView tvExitMoney;
    @BindView(R.id.tv_exit_time)
    TextView tvExitTime;
    @BindView(R.id.tv_shop_num_total)
    TextView tvShopNumTotal;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.iv_shopping)
    ImageView ivShopping;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_reason_sn)
    TextView tvReasonSn;
    @BindView(R.id.tv_reason_time)
    TextView tvReasonTime;
    @BindView(R.id.tv_type_size)
    TextView tvTypeSize;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    private SharedPreferences preferences;
    private String token;
    private int userId;
    private int orderId;

    @Override
    public int getLayoutID() {
        return R.layout.exit_order_info;
    }

    @Override
    public void initView() {
        // The preferences object is created only once, on the first call, and the same "user_id"
        // file supplies both the user id and the token.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        }
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", null);
        // When the launching intent carries no "orderId" extra, the default of -1 is still sent as
        // the "id" parameter.
        orderId = getIntent().getIntExtra("orderId", -1);
        tvTitle.setText("订单详情");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setImageResource(R.mipmap.back_black);

        getOrderInfo();
    }

    private void getOrderInfo() {
        OkHttpUtils.post().url("https://www.shop-api.example/index.php/api/Order/ReturnOrderDetail")
                .addParams("id", orderId + "")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                ExitOrderInfoBean orderBean = GsonUtils.deserialize(response, ExitOrderInfoBean.class);
                // The outer switch reads the response envelope status, where 200 means the order
                // data is present. Every other code falls through to the toast that shows the
                // message.
                switch (orderBean.getStatus()) {
                    case 200:
                        // The numeric refund status maps to a label as follows: -2 is cancelled,
                        // -1 is closed, 0 is pending, 1, 2 and 3 all show "refunding", and 4 is
                        // success. Any other value leaves tvState with its layout text.
                        switch (orderBean.getOrder_info().getData().getStatus()) {
                            case -2:
                                tvState.setText("已取消");
                                break;
                            case -1:
                                tvState.setText("退款关闭");
                                break;
                            case 0:
                                tvState.setText("待处理");
                                break;
                            case 1:
                                tvState.setText("退款中");
                                break;
                            case 2:
                                tvState.setText("退款中");
                                break;
                            case 3:
                                tvState.setText("退款中");
                                break;
                            case 4:
                                tvState.setText("退款成功");
                                break;
                        }
                        // The refund amount and the item price below both show final_price, so the
                        // line item always shows the same amount as the refund.
                        tvExitMoney.setText("退款金额：￥" + orderBean.getOrder_info().getData().getFinal_price());
                        // A refund_time of 0 is treated as "not refunded yet", so tvExitTime keeps
                        // its layout text instead of showing a formatted zero timestamp.
                        if (orderBean.getOrder_info().getData().getRefund_time() != 0) {
                            tvExitTime.setText(DateUtils.formatData("yyyy-MM-dd HH:mm", orderBean.getOrder_info().getData().getRefund_time()));
                        }
                        tvShopNumTotal.setText("共" + orderBean.getOrder_info().getData().getGoods_num() + "件商品");
                        tvMoneyTotal.setText("合计:￥" + orderBean.getOrder_info().getData().getGoods_total());
                        // Glide loads the thumbnail asynchronously with a cross-fade, and the
                        // request is bound to this activity.
                        Glide.with(ExitOrderInfoActivity.this).load(orderBean.getOrder_info().getData().getGoods_thumb()).crossFade().into(ivShopping);
                        tvGoodsName.setText(orderBean.getOrder_info().getData().getGoods_name());
                        tvGoodsNum.setText("x" + orderBean.getOrder_info().getData().getGoods_num());
                        tvGoodsPrice.setText("￥" + orderBean.getOrder_info().getData().getFinal_price());
                        tvReasonSn.setText("订单编号:" + orderBean.getOrder_info().getData().getOrder_sn());
                        // add_time is always formatted with the same pattern as refund_time,
                        // without a zero check.
                        tvReasonTime.setText("创建时间:" + DateUtils.formatData("yyyy-MM-dd HH:mm", orderBean.getOrder_info().getData().getAdd_time()));
                        tvReason.setText("退款原因:" + orderBean.getOrder_info().getData().getReason());
                        break;
                    default:
                        T.showShort(orderBean.getMessage());
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
