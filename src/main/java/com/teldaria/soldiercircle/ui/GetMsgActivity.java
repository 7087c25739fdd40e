/*
 * Second step of password recovery. It shows the number passed in the phone extra and waits for
 * the VerificationCodeInput to report an entered code, which is posted with the number for
 * checking. A 200 answer opens a custom Nifty dialog with two password fields, and matching
 * entries are posted as the new password. On success a close event goes out through EventBus so
 * the previous recovery screen finishes too, and then this one closes. The resend label requests a
 * new code and runs a 30-second countdown that keeps it disabled.
 */
package com.teldaria.soldiercircle.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.ClearWriteEditText;
import com.teldaria.soldiercircle.view.VerificationCodeInput;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 获取验证码
 */
public class GetMsgActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private VerificationCodeInput verificationCodeInput;


    private NiftyDialogBuilder dialogBuilder;
    // 定义 Inflater 布局加载器
    private LayoutInflater mInflater;
    private String phone;
    private TimerTask task;
    private Timer timer = new Timer();
    /**
     * Shared by Timers and its tick runnable. Timers sets it to 30 before each countdown, so the
     * initial 120 is never shown.
     */
    private int time = 120;
    private SharedPreferences preferences;
    private Effectstype effect;
    /**
     * These are filled each time setPassword inflates a fresh dialog view, and the click handlers
     * read them through these fields.
     */
    ClearWriteEditText etPasswordOne;
    ClearWriteEditText etPasswordTwo;
    Button btnSure;
    Button btnCancle;

    @Override
    public int getLayoutID() {
        return R.layout.activity_get_msg;
    }

    @Override
    public void initView() {
        // The number is kept for getMsg and getModifyPassWord, while getVerificationMsg reads the
        // extra again instead.
        phone = getIntent().getStringExtra("phone");
        dialogBuilder = NiftyDialogBuilder.getInstance(this);
        mInflater = LayoutInflater.from(this);
        verificationCodeInput = (VerificationCodeInput) findViewById(R.id.verificationCodeInput);
        mIvBack.setImageResource(R.mipmap.back);
        mTvTitle.setText("输入验证码");
        mTvTitle.setTextColor(Color.parseColor("#000000"));
        mTvPhone.setText("验证码已发送至" + phone);
        // The listener hands the entered code straight to getVerificationMsg, so no submit button
        // is involved.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                getVerificationMsg(content);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_message:
                Timers();
                break;
        }
    }

    private void getVerificationMsg(String code) {
        OkHttpUtils.post()
                .url("https://www.api-server.example/index.php/api/user/verificationForget")
                .addParams("code", code)
                .addParams("mobile", getIntent().getStringExtra("phone"))
                .build()
                .execute(new StringCallback() {
                    // On a network error nothing is shown and the screen stays as it is.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        // Only status 200 moves on to the password dialog; any other status just
                        // shows the server's message.
                        switch (messageBean.getStatus()) {
                            case 200:
                                showToast(GetMsgActivity.this, "验证码正确");
                                setPassword();
                                break;
                            default:
                                showToast(GetMsgActivity.this, messageBean.getMessage());
                                break;
                        }
                    }
                });

    }

    private void getModifyPassWord(String password) {
        OkHttpUtils.post()
                .url("https://www.api-server.example/index.php/api/user/pwd_forget")
                .addParams("mobile", phone + "")
                .addParams("pwd", password)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                showToast(GetMsgActivity.this, "设置成功");
                                // The close tag matches the subscriber in ForgetPwdActivity, so
                                // both recovery screens close together; the string payload is not
                                // used.
                                EventBus.getDefault().post("s", "close");
                                finish();
                                break;
                            default:
                                showToast(GetMsgActivity.this, messageBean.getMessage());
                                break;
                        }
                    }
                });
    }

    private void setPassword() {
        // A new view is inflated on every call, so the dialog starts with empty fields and the
        // field references point at the latest view.
        View dialogView1 = mInflater.inflate(R.layout.dialog_set_password, null);
        etPasswordOne = (ClearWriteEditText) dialogView1.findViewById(R.id.et_password_one);
        etPasswordTwo = (ClearWriteEditText) dialogView1.findViewById(R.id.et_password_two);
        btnSure = (Button) dialogView1.findViewById(R.id.btn_sure);
        btnCancle = (Button) dialogView1.findViewById(R.id.btn_cancle);
        // The NiftyDialogBuilder instance obtained in initView is reused. Touching outside is
        // switched off, which leaves the cancel button to dismiss it.
        dialogBuilder
                .withTitle(null)
                .isCancelableOnTouchOutside(false)
                .withDuration(700)
                .withEffect(effect)
                .setCustomView(dialogView1, this)
                .show();
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed before they are compared, so leading and trailing
                // spaces are ignored. Two empty fields count as a match and are posted.
                if (!etPasswordOne.getText().toString().trim().equals(etPasswordTwo.getText().toString().trim())) {
                    T.showShort("两次输入密码不一致");
                } else
                    getModifyPassWord(etPasswordOne.getText().toString().trim());
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });
    }

    private void getMsg() {
        OkHttpUtils.get()
                .url("https://www.api-server.example/index.php/api/user/mobile_login")
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                showToast(GetMsgActivity.this, "验证码已发送");
                                break;
                            default:
                                showToast(GetMsgActivity.this, messageBean.getMessage());
                                break;
                        }
                    }
                });

    }

    private void Timers() {
        // The resend request goes out before the label is disabled. The ticks then count 30 down
        // to 1 once a second, and the tick that sees 0 re-enables the label with its resend text
        // and cancels the task.
        getMsg();
        tvMessage.setEnabled(false);
        task = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        if (time <= 0) {
                            tvMessage.setEnabled(true);
                            tvMessage.setText("重新发送");
                            task.cancel();
                        } else {
                            tvMessage.setText(time + "s后重新获取");
                        }
                        time--;
                    }
                });
            }
        };
        time = 30;
        // The first tick runs at once and later ones every 1000 ms on the Timer thread, which is
        // why each tick hops to the UI thread.
        timer.schedule(task, 0, 1000);

    }
}
