/*
 * First step of password recovery. The user enters a phone number, which is checked for emptiness
 * and format before a verification code is requested. On a 200 status the activity opens
 * GetMsgActivity with the trimmed number. It registers with EventBus in initView and unregisters
 * in onDestroy, so a close event posted from the later screen finishes it as well.
 */
package com.teldaria.soldiercircle.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.btn_get_msg)
    public Button mbtnMsg;

    @Override
    public int getLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy, and the subscriber below is
        // reachable only while it is registered.
        EventBus.getDefault().register(this);
        mIvBack.setImageResource(R.mipmap.back_black);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_get_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_msg:
                // The empty check uses the untrimmed text, so input made only of spaces passes
                // here and is left to the inherited isMobileNO check.
                if (mEtPhone.getText().toString().equals("")) {
                    showToast(this, "请输入手机号码");
                } else if (!isMobileNO(mEtPhone.getText().toString())) {
                    showToast(this, "请输入正确的手机号码");

                } else
                    getMsg();
                break;
        }
    }

    private void getMsg() {
        OkHttpUtils.get()
                .url("https://www.api-server.example/index.php/api/user/mobile_login")
                .addParams("mobile", mEtPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(ForgetPwdActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (messageBean.getStatus()) {
                            case 200:
                                showToast(ForgetPwdActivity.this, "验证码已发送");
                                // The number is passed as the phone extra, which GetMsgActivity
                                // reads for display and for its later requests.
                                startActivity(new Intent(ForgetPwdActivity.this, GetMsgActivity.class)
                                        .putExtra("phone", mEtPhone.getText().toString().trim()));
                                break;
                            default:
                                showToast(ForgetPwdActivity.this, messageBean.getMessage());
                                break;
                        }
                    }
                });

    }

    /**
     * Runs when any String is posted with tag close, which GetMsgActivity does after a password is
     * set successfully; the payload is ignored.
     */
    @Subscriber(tag = "close")
    public void close(String data) {
        finish();
    }
}
