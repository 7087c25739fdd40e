/*
 * Pays for an existing order with the platform balance (pay=3), WeChat (pay=2) or Alipay (pay=1),
 * chosen through three checkboxes that act as one group. The balance path checks the cached
 * balance and safe-code flag, asks for a four-digit code, fetches a server timestamp, RSA-encrypts
 * timestamp plus code and calls requestPay only after the server accepts it; the other two paths
 * call requestPay at once. The reply to requestPay then either updates the cached balance, hands
 * signed data to WeChat, or starts an Alipay PayTask whose result comes back through mHandler. A
 * background countdown started in initView updates tvTime every second and closes the screen at
 * zero. WeChat completion arrives as an EventBus event, with registration in initView and removal
 * in onDestroy.
 */
package com.teldaria.soldiercircle.ui.find;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.alipay.PayResult;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.PayBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.MainActivity;
import com.teldaria.soldiercircle.utils.DateUtils;
import com.teldaria.soldiercircle.utils.RSAUtil;
import com.teldaria.soldiercircle.utils.T;

import java.security.PublicKey;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderFormPayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_qb_money)
    TextView tvBbMoney;
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    @BindView(R.id.check_box2)
    CheckBox checkBox2;
    @BindView(R.id.check_box3)
    CheckBox checkBox3;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Starts at 3, so the balance path runs if the user never taps a checkbox; each checkbox case
     * overwrites it, and requestPay sends it as pay_type and uses it to pick the follow-up step.
     */
    private int pay=3;//1为支付宝，2为微信，3为平台币
    /**
     * Balance from the caller as a string; it is parsed with Double.valueOf in the balance check
     * and in the cached-balance update, so a null or non-numeric extra throws there.
     */
    private String money;
    /**
     * Comma-separated goods ids sent whole as shop_id; only the part before the first comma is
     * passed on as goodsID.
     */
    private String ids;
    private String price;
    private SharedPreferences sp;
    /**
     * Read from preferences; only the value 0 blocks balance payment, so a missing entry (-1) lets
     * it through.
     */
    private int safe;
    /**
     * When 1, a finished payment opens MainActivity instead of PayFinishActivity, and in that
     * branch finish() is not called.
     */
    private int index;
    /**
     * Countdown length in seconds, 3599 when the extra is missing; initTime copies it when its
     * thread starts, so it must be set before initTime is called.
     */
    private int add_time;
    private int userId;
    private String token;
    private SweetAlertDialog sd;
    private RequestCall build;
    private Dialog dialog;
    private String order_id;
    private IWXAPI iwxapi;
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    private static final int SDK_AUTH_FLAG = 2;
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getMemo();// 同步返回需要验证的信息
                    // Status codes handled: 9000 success, 8000 result still being confirmed, 4000
                    // shows the memo text, anything else is reported as failure; the client status
                    // only marks the end of the payment flow.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String result = payResult.getResult();
                    if (resultStatus.equals("9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        T.showShort("支付成功");
                        if (index == 1) {
                            startActivity(new Intent(OrderFormPayActivity.this, MainActivity.class));
                        } else {
                            Intent intent = new Intent(OrderFormPayActivity.this, PayFinishActivity.class);
                            // ids "8,9,10" gives i = 1 and goodsID "8"; ids "8" gives i = -1 and
                            // goodsID "8".
                            int i = ids.indexOf(",");
                            if (i != -1) {
                                intent.putExtra("goodsID", ids.substring(0, i));
                            } else {
                                intent.putExtra("goodsID", ids);
                            }
                            intent.putExtra("price", price);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (resultStatus.equals("8000")) {
                            T.showShort("支付结果确认中");
                        } else {
                            if (resultStatus.equals("4000")) {
                                T.showShort(resultInfo);
                            } else {
                                T.showShort("支付失败");
                            }
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    T.showShort("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_form_pay;
    }

    @Override
    public int setStatusBarColor() {
        // Requests dark status-bar icons so they stay readable on the gray_main colour returned
        // below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        // Must happen before any event tagged WeixinPay is posted; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The user_id preference file holds user_id, token, safe_status and the cached money value
        // that requestPay rewrites after a balance payment.
        sp= getActivity().getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id",-1);
        token = sp.getString("token",null);
        safe = sp.getInt("safe_status", -1);//是否设置安全码
        // getExtras() returns null when the caller passed no extras, so the bundle is required
        // here.
        Bundle bundle=getIntent().getExtras();
        // Read before initTime, because the countdown thread copies add_time when it starts.
        add_time = bundle.getInt("add_time", 3599);
        initTime();
        money = bundle.getString("money");
        price = bundle.getString("price");
        ids = bundle.getString("ids");
        order_id = bundle.getString("order_id");
        index = bundle.getInt("index", 0);
        tvTotalPrice.setText(price);
        tvBbMoney.setText(money);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("订单支付");
        tvTitle.setTextColor(getColor(R.color.color_51));
        initTime();
    }

    /**
     * The three checkbox cases work like a radio group: each sets pay and forces exactly one box
     * checked, overriding the toggle the click has already made.
     */
    @OnClick({R.id.iv_back, R.id.check_box1, R.id.check_box2, R.id.check_box3, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.check_box1:
                pay = 3;
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                break;
            case R.id.check_box2:
                pay = 2;
                checkBox1.setChecked(false);
                checkBox2.setChecked(true);
                checkBox3.setChecked(false);
                break;
            case R.id.check_box3:
                pay = 1;
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(true);
                break;
            case R.id.btn_pay:
                // Balance path stops if the balance is below the price (money "5.00", price "8.00"
                // is refused) or if safe_status is 0; otherwise the code dialog leads to
                // requestPay.
                if(pay==3){
                    if(Double.valueOf(money)<Double.valueOf(price)){
                        T.showShort("余额不足");
                        return;
                    }
                    if(safe == 0){
                        T.showShort("请先在 设置=>安全设置 中设置军盾");
                        return;
                    }
                    verifyDialog();
                }
                else if(pay==2){
                    requestPay();
                }
                else{
                    requestPay();
                }
                break;
        }
    }

    /**
     * Registers the app id from the server reply, then builds and sends a PayReq from the
     * server-signed fields on a new thread. The result does not come back here; it is handled in
     * receiveWeixinPay when an event tagged WeixinPay is posted.
     */
    private void toWXPay(PayBean.DataBean data) {
        iwxapi = WXAPIFactory.createWXAPI(this,data.getAppid());
        iwxapi.registerApp(data.getAppid());
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = data.getAppid();
                request.partnerId = data.getPartnerid();
                request.prepayId = data.getPrepayid();
                // Fixed package value that the WeChat SDK expects for app payments.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = data.getNoncestr();
                // PayReq takes the timestamp as a string, so the numeric server value is
                // converted.
                request.timeStamp = String.valueOf(data.getTimestamp());
                request.sign = data.getSign();
                iwxapi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * EventBus calls this for events tagged WeixinPay; the int value is ignored and the same
     * navigation as a successful Alipay result runs.
     */
    @Subscriber(tag = "WeixinPay")
    public void receiveWeixinPay(int value){
        if (index == 1) {
            startActivity(new Intent(OrderFormPayActivity.this, MainActivity.class));
        } else {
            Intent intent = new Intent(OrderFormPayActivity.this, PayFinishActivity.class);
            int i = ids.indexOf(",");
            if (i != -1) {
                intent.putExtra("goodsID", ids.substring(0, i));
            } else {
                intent.putExtra("goodsID", ids);
            }
            intent.putExtra("price", price);
            startActivity(intent);
            finish();
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread; the result map goes
     * to mHandler so the UI work happens on the main thread. orderInfo is the signature string
     * returned by requestPay, and true lets the SDK show its loading view.
     */
    public void pay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderFormPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Main-thread target of the countdown: msg.what carries the seconds left, which
     * DateUtils.getTime formats for tvTime.
     */
    Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            tvTime.setText(DateUtils.getTime(msg.what));
        }
    };

    /**
     * Counts a copy of add_time down on a background thread, posting the seconds left after each
     * one-second sleep; add_time 3 posts 2, 1 and 0 and then calls finish(). An interrupt only
     * cuts that sleep short; the count still drops by one.
     */
    private void initTime() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                int time = add_time;
                while (time > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    time--;
                    Message msg = Message.obtain();
                    msg.what = time;
                    handler.sendMessage(msg);
                    if (time == 0) {
                        finish();
                        break;
                    }
                }

            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown messages so no text update runs after destruction; unregistering
        // stops WeixinPay deliveries to this instance.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the safe-code dialog; there is no confirm button, since typing the fourth character
     * both starts verification and closes the dialog.
     */
    private void verifyDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_safe, null);
        ImageView close = (ImageView) dialogView.findViewById(R.id.dialog_close);
        final EditText edit = (EditText) dialogView.findViewById(R.id.dialog_safe_edit);
        TextView text = (TextView) dialogView.findViewById(R.id.text);
        text.setText("验证");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is checked before trim, so four characters that include spaces also
                // trigger verification, with the trimmed value sent.
                if(s.toString().length()==4){
                    getServerTime(s.toString().trim());
                    dialog.dismiss();
                }
            }
        });
        //把该控件放入一个dialog中
        dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        // -2 is WRAP_CONTENT, so the dialog sizes itself to the inflated layout.
        dialog.getWindow().setLayout(-2, -2);
        //需要注意的是，需要dialog打开 输入框就要获得焦点
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                edit.setFocusable(true);
                edit.setFocusableInTouchMode(true);
                edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) OrderFormPayActivity.this.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        //显示过话后才能获得焦点，即dialog获得焦点，必须在dialog show后才可以
        dialog.show();
    }

    /**
     * Fetches now_time and encrypts the string timestamp plus code; now_time 500 with code 1234
     * encrypts "5001234", and a missing now_time gives optInt's 0, so "01234". The progress dialog
     * stays up across checkSafeCode and is dismissed in either request's onError or in
     * checkSafeCode's onResponse.
     */
    private void getServerTime(final String pwd) {
        sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在验证");
        sd.show();
        sd.setCancelable(false);
        OkHttpUtils.get()
                .url("https://test.time-server.example/api/Ajaxtimer/index")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        T.showShort("请检查网络");
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int secondTimestamp = jsonObject.optInt("now_time");
                            String publicKey = null;
                            publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq44+yDSdhzVHLG6OoeskN5rmvlmSfn/uVMEGslQhjan10njkKVJlPFjJB4HasMQijJD8lbkzS/KG5QJhWhlH8Uhmh/iUui4to5TIbkQVIcYj5dmDuRB0/lNN0qofGGot++UaO1rHKXUTbDuN3Ms2tia0fTnevj7EWFlYcsSXL6wIDAQAB";
                            PublicKey key = RSAUtil.keyStrToPublicKey(publicKey);
                            String RSAUserPassWord = RSAUtil.encryptDataByPublicKey((secondTimestamp + pwd).getBytes(), key);
                            checkSafeCode(RSAUserPassWord);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the encrypted code with user_id and token; status 200 goes on to requestPay, any other
     * status reports a wrong code, and the progress dialog is closed in every callback.
     */
    private void checkSafeCode(String code) {
        OkHttpUtils.post().url("https://www.shop-server.example/index.php/api/safe/checkSafeCode")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        T.showShort("请检查网络");
                        sd.dismiss();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                requestPay();
                                break;
                            default:
                                T.showShort("安全码错误");
                                break;
                        }
                        sd.dismiss();
                    }
                });
    }

    /**
     * Asks the server to create the payment for order_id with amount price, shop_id ids and the
     * chosen pay_type; all three methods use this one endpoint. On status 200 Alipay gets
     * data.signature, WeChat gets the data bean, and the balance path needs no SDK step and only
     * updates local state; other statuses show the server message.
     */
    public void requestPay() {
        OkHttpUtils.post().url("https://www.shop-server.example/index.php/api/pay/alipay_web_shop")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("amount", price)
                .addParams("type", "2")
                .addParams("pay_type", pay + "")
                .addParams("shop_id", ids)//商品id
                .addParams("order_id", order_id)//订单id
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(okhttp3.Call call, Exception e) {
                                 T.showShort("请求数据失败");
                             }

                             @Override
                             public void onResponse(String response) {
                                 PayBean bean = GsonUtils.deserialize(response, PayBean.class);
                                 switch (bean.getStatus()) {
                                     case 200:
                                         if(pay==1){
                                             pay(bean.getData().getSignature());
                                         }else if(pay==3){
                                             // Subtracts the price from the cached balance, so
                                             // "20.0" minus "8.5" stores "11.5", then posts
                                             // refreshMoney so subscribers elsewhere can reload
                                             // it.
                                             sp.edit().putString("money", String.valueOf(Double.valueOf(money) - Double.valueOf(price))).commit();
                                             EventBus.getDefault().post("1","refreshMoney");
                                             // Built before the index check but used only in the
                                             // else branch.
                                             Intent intent = new Intent(OrderFormPayActivity.this, PayFinishActivity.class);
                                             if (index == 1) {
                                                 startActivity(new Intent(OrderFormPayActivity.this, MainActivity.class));
                                             } else {
                                                 int i = ids.indexOf(",");
                                                 if (i != -1) {
                                                     intent.putExtra("goodsID", ids.substring(0, i));
                                                 } else {
                                                     intent.putExtra("goodsID", ids);
                                                 }
                                                 intent.putExtra("price", price);
                                                 startActivity(intent);
                                                 finish();
                                             }

                                         }else{
                                             toWXPay(bean.getData());
                                         }
                                         break;
                                     default:
                                         T.showShort(bean.getMessage());
                                         break;
                                 }
                             }
                         }
                );
    }

}
