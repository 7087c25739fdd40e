/*
 * Binds a phone number to the logged-in account in two steps. The send button requests a
 * verification code for the typed number and starts a 30-second countdown that keeps the button
 * disabled. The bind button then posts the user id, token, number and code to the server. Both
 * requests rely on the user id and token that initView reads from the user_id preferences. A 200
 * status from the bind request stores bind=1 in those preferences and closes the screen; any other
 * status shows the server's message.
 */
package com.teldaria.soldiercircle.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.view.ClearWriteEditText;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    ClearWriteEditText etPhone;
    @BindView(R.id.btn_code_send)
    Button btnCodeSend;
    @BindView(R.id.et_msg)
    ClearWriteEditText etMsg;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * task, timer and time are shared between Timers and its countdown runnable, and time drops by
     * one on each tick.
     */
    private TimerTask task;
    private Timer timer = new Timer();
    /**
     * Starts at 120, but Timers resets it to 30 before each countdown.
     */
    private int time = 120;
    private SharedPreferences preferences;
    private int userId;
    private String token;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        if (preferences == null)
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        // Missing values come back as -1 for the user id and null for the token, and bindPhone
        // sends both as they are.
        userId = preferences.getInt("user_id", -1);
        token = preferences.getString("token", null);
        ivBack.setImageResource(R.mipmap.back_black);
        tvTitle.setText("绑定手机");
        tvTitle.setTextColor(Color.parseColor("#000000"));
    }


    @OnClick({R.id.iv_back, R.id.btn_code_send, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_code_send:
                // Only emptiness after trimming is checked here; the number's format is not
                // validated before a code is requested.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()))
                    showToast(this, "请输入手机号");
                else
                    Timers();
                break;
            case R.id.btn_bind:
                // The checks run in order, so an empty phone is reported before an empty code, and
                // the request is sent only when both fields are filled.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim()))
                    showToast(this, "请输入手机号");
                else if (TextUtils.isEmpty(etMsg.getText().toString().trim()))
                    showToast(this, "请输入验证码");
                else
                    bindPhone();
                break;
        }
    }

    private void Timers() {
        getMsg();
        // The code request is fired first and the button is disabled right away, so repeated taps
        // cannot start a second countdown until this one reaches zero.
        btnCodeSend.setEnabled(false);
        task = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        // With time reset to 30, the ticks show 30, 29 and so on down to 1, once a
                        // second. The tick that sees 0 re-enables the button, restores its label
                        // and cancels the task. time still drops to -1 afterwards, which the next
                        // Timers call overwrites.
                        if (time <= 0) {
                            btnCodeSend.setEnabled(true);
                            btnCodeSend.setText("获取验证码");
                            task.cancel();
                        } else {
                            btnCodeSend.setText(time + "s后重新获取");
                        }
                        time--;
                    }
                });
            }
        };
        time = 30;
        // The first tick runs with no delay and later ones every 1000 ms on the Timer's background
        // thread, which is why each tick hops to the UI thread.
        timer.schedule(task, 0, 1000);

    }

    private void getMsg() {
        OkHttpUtils.get()
                .url("https://www.api-server.example/index.php/api/user/mobile_login")
                .addParams("mobile", etPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(BindPhoneActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Status 200 means the code was sent, and any other status shows the
                        // server's message text. A network failure shows a wrong-number hint
                        // instead.
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                showToast(BindPhoneActivity.this, "验证码已发送");
                                break;
                            default:
                                showToast(BindPhoneActivity.this, messageBean.getMessage());
                                break;
                        }
                    }
                });

    }

    private void bindPhone() {
        OkHttpUtils.post()
                .url("https://www.api-server.example/index.php/api/user/wechat_bindmobile")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("mobile", etPhone.getText().toString().trim())
                .addParams("code", etMsg.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(BindPhoneActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                // commit writes the flag synchronously before finish runs, so
                                // anything that reads bind after this screen closes sees 1.
                                preferences.edit().putInt("bind", 1).commit();
                                showToast(BindPhoneActivity.this, "绑定成功");
                                finish();
                                break;
                            default:
                                showToast(BindPhoneActivity.this, messageBean.getMessage());
                                break;
                        }
                    }
                });
    }
}
