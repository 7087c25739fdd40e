/*
 * Runs the order confirmation screen. On start it posts the goods JSON from the launching Intent,
 * with the stored user id and token, to an order-account endpoint, then fills the address rows,
 * the goods list and a price × quantity total from the reply. The pay button needs an address_id
 * other than -1; it then posts to a second endpoint that creates the order and, on status 200,
 * opens OrderFormPayActivity with the balance, shown total, comma-joined goods ids and order id.
 * Address changes arrive over EventBus: "updataAddress" replaces the shown address directly, while
 * "delAddress" re-runs the first request in mode 1, which refreshes only the address.
 */
package com.teldaria.soldiercircle.ui.find;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.SuerOrderFormAdapter;
import com.teldaria.soldiercircle.bean.GetAddressBean;
import com.teldaria.soldiercircle.bean.Pay2Bean;
import com.teldaria.soldiercircle.bean.PayListBean;
import com.teldaria.soldiercircle.bean.SureOrderFormBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.NoScrollListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 确定订单页面
 */

public class SureOrderFormActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.listview)
    NoScrollListView listView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    /**
     * -1 means no delivery address is known; the pay click refuses to go on while it holds this
     * value.
     */
    private int address_id = -1;
    /**
     * Goods JSON from the Intent extra "json". It is sent unchanged to the first endpoint, and
     * with "goods_num" renamed to "goods_number" to the order-creating endpoint.
     */
    private String json;
    private String token;
    private int userId;
    private SharedPreferences sp;
    /**
     * Shared with the adapter, so adding to this list and calling notifyDataSetChanged is what
     * updates the list view.
     */
    private List<SureOrderFormBean.GoodsInfoBean> goods_info;
    private SuerOrderFormAdapter adapter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    /**
     * Holds the most recent order-account request so onDestroy can cancel it; the order-creating
     * request is not kept here.
     */
    private RequestCall build;

    @Override
    public int getLayoutID() {
        return R.layout.activity_sure_order_form;
    }

    @Override
    public int setStatusBarColor() {
        // The light status bar flag switches the status bar icons to dark so they stay visible on
        // the gray bar color returned below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The "user_id" preferences file stores both the user id and the token; if either is
        // missing, the defaults -1 and null are what get sent.
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        json = getIntent().getStringExtra("json");
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("确认订单");
        tvTitle.setTextColor(getColor(R.color.color_51));
        goods_info = new ArrayList<>();
        adapter = new SuerOrderFormAdapter(this, goods_info);
        listView.setAdapter(adapter);
        // Mode 0 loads the address, the goods list and the total in one request.
        requestOrderFormInfo(0);
    }

    /**
     * 请求数据
     *
     * @param mode 为1时只刷新收货地址
     */
    public void requestOrderFormInfo(final int mode) {

        build = OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Order/Account")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("goods_info", json)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请求数据失败");
            }

            @Override
            public void onResponse(String response) {
                SureOrderFormBean bean = GsonUtils.deserialize(response, SureOrderFormBean.class);
                switch (bean.getStatus()) {
                    // Only status 200 updates the screen; any other status just shows the server's
                    // message. A null address resets address_id to -1, which keeps the pay button
                    // blocked.
                    case 200:
                        //收货地址
                        if (bean.getAddress() == null) {
                            address_id = -1;
                            tvAddressName.setText("点击添加收货地址");
                            tvAddressPhone.setText("");
                            tvAddress.setText("");
                        } else {
                            address_id = bean.getAddress().getAddress_id();
                            tvAddressName.setText("收货人：" + bean.getAddress().getReceipt_name());
                            tvAddressPhone.setText(bean.getAddress().getReceipt_tel());
                            tvAddress.setText("收货地址：" + bean.getAddress().getReceipt_address());
                        }
                        // Mode 1 skips the goods and total, so an address refresh neither appends
                        // the goods again nor changes the shown total.
                        if (mode != 1) {
                            List<SureOrderFormBean.GoodsInfoBean> list = bean.getGoods_info();
                            goods_info.addAll(list);
                            adapter.notifyDataSetChanged();
                            //计算总价
                            double total_price = 0.0;
                            for (int i = 0; i < list.size(); i++) {
                                // The price arrives as a string and is parsed per item. For
                                // example, goods_num 2 and shop_price "12.5" add 25.0 to the
                                // total.
                                double chargePric = list.get(i).getGoods_num() * Double.valueOf(list.get(i).getShop_price());
                                total_price += chargePric;
                            }
                            // "#.00" keeps two decimals but drops a leading zero. So 25.0 formats
                            // as "25.00", while 0.0 formats as ".00", which the check below
                            // replaces with "0.00".
                            DecimalFormat df = new DecimalFormat("#.00");
                            //比较字符串里面是否存在 .00.避免值为0时显示 .00
                            boolean contains = df.format(total_price).equals(".00");
                            String format = df.format(total_price);
                            if (contains) {
                                format = "0.00";
                            }
                            // This displayed text is later passed on to the payment screen as
                            // "price".
                            tv_total_price.setText(format);
                        }
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_go_to_pay, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Pay needs a delivery address first. The remark is trimmed before it is sent as
            // user_note.
            case R.id.tv_go_to_pay:
                //跳转到支付页面
                if (address_id == -1) {
                    T.showShort("请添加收货地址");
                    return;
                }
                final String remark = editRemark.getText().toString().trim();//备注
                // The replace is a plain text substitution over the whole JSON string, turning
                // every "goods_num" into "goods_number".
                requestOrderFormInfo2(json.replace("goods_num", "goods_number"), String.valueOf(address_id), remark);
                break;
            case R.id.ll_address:
                // The address screen reports a choice or a deletion back through the two EventBus
                // subscribers below.
                startActivity(new Intent(this, ShippingAddressActivity.class));
                break;
        }
    }

    /**
     * 生成订单并跳转到支付页面
     */
    public void requestOrderFormInfo2(final String goodsInfo, final String address_id, final String remark) {
        // The progress dialog stays up until either callback dismisses it.
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在验证");
        sd.show();
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/Order/Account2")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("goods_info", goodsInfo)
                .addParams("address_id", address_id)
                .addParams("user_note", remark)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("订单生成失败");
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        Pay2Bean pay2Bean = GsonUtils.deserialize(response, Pay2Bean.class);
                        switch (pay2Bean.getStatus()) {
                            case 200:
                                // Wraps the goods array as {"data":[...]} so it deserializes into
                                // PayListBean. Every '[' and ']' in the string is replaced. For
                                // example, [{"id":3},{"id":7}] becomes
                                // {"data":[{"id":3},{"id":7}]}.
                                String payListJson = goodsInfo.replace("[", "{\"data\":[").replace("]", "]}");//重新构造一个json
                                PayListBean payListBean = GsonUtils.deserialize(payListJson, PayListBean.class);
                                List<PayListBean.DataBean> data = payListBean.getData();
                                StringBuilder sb = new StringBuilder();
                                for (PayListBean.DataBean dataBean : data) {
                                    sb.append(dataBean.getId() + ",");
                                }
                                // Removes the trailing comma. For ids 3 and 7 the builder holds
                                // "3,7," and this leaves "3,7".
                                sb.deleteCharAt(sb.lastIndexOf(","));
                                sb.toString();
                                //跳转到支付
                                //传递总共多少钱
                                Intent intent = new Intent(SureOrderFormActivity.this, OrderFormPayActivity.class);
                                Bundle bundle = new Bundle();
                                // The balance comes from the server reply, while "price" is the
                                // total this screen computed and displayed.
                                bundle.putString("money", String.valueOf(pay2Bean.getUser_money()));
                                bundle.putString("price", tv_total_price.getText().toString().trim());
                                bundle.putString("ids", sb.toString());
                                bundle.putString("order_id", String.valueOf(pay2Bean.getOrder().getOrder_id()));
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finishing here keeps Back on the payment screen from returning
                                // to this confirmation page.
                                finish();
                                break;
                            default:
                                T.showShort(pay2Bean.getMessage());
                                break;
                        }
                        // Runs for every status, including after the 200 branch has already
                        // started the payment screen.
                        sd.dismiss();
                    }
                });

    }

    /**
     * 更改地址
     *
     * @param bean
     */
    @Subscriber(tag = "updataAddress")
    public void receiveUpdataAddress(GetAddressBean.DataBean bean) {
        // Updates the address without any request; address_id changes too, so the next pay click
        // sends the newly chosen address.
        address_id = bean.getId();
        tvAddressName.setText("收货人：" + bean.getReceipt_name());
        tvAddressPhone.setText(bean.getReceipt_tel());
        tvAddress.setText("收货地址：" + bean.getReceipt_address());
    }

    /**
     * 删除地址
     */
    @Subscriber(tag = "delAddress")
    public void receiveDelAddress(int addressId) {
        // The addressId argument is not read. Mode 1 re-fetches and shows whatever address the
        // reply holds, or resets to -1 if it holds none.
        requestOrderFormInfo(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so events stop reaching a destroyed activity. The
        // pending order-account call is then cancelled so its callback does not touch released
        // views.
        EventBus.getDefault().unregister(this);
        if (build != null) {
            build.cancel();
            build = null;
        }
    }
}
