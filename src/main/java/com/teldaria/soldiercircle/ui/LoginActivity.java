/*
 * Signs a user in by phone and password, phone and SMS code, or WeChat authorization, then stores
 * the returned account data in SharedPreferences, connects to the Rong IM server with the returned
 * IM token and fetches the full profile. The click handler checks the input, starts the matching
 * login request and shrinks the input panel into a progress indicator. Most failing steps call
 * recovery() to bring the form back. Each login response fills the shared fields userId, token,
 * nickname and icon, which connect() and requestUserInfo() read later, so those two must run only
 * after a successful login callback. A successful profile fetch posts an "exitLogin" event and
 * closes the screen.
 */
package com.teldaria.soldiercircle.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.app.App;
import com.teldaria.soldiercircle.bean.LoginBean;
import com.teldaria.soldiercircle.bean.LoginPhoneBean;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.UserInfoBean;
import com.teldaria.soldiercircle.bean.WxLoginBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.DensityUtil;
import com.teldaria.soldiercircle.utils.JellyInterpolator;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.ClearWriteEditText;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * State shared by the callbacks: the login mode in visible, the animation in set, the countdown in
 * timer/task/time, and the account values from the last successful login response.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_sina)
    ImageView ivSina;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    /**
     * Bound by ButterKnife to the same view that initView also looks up as et_admin; the click
     * checks read this reference, while the request methods read et_admin.
     */
    @BindView(R.id.et_admin)
    public EditText mEtAdmin;
    @BindView(R.id.et_password)
    public EditText mEtPwd;
    @BindView(R.id.et_msg)
    public EditText mEtMsg;
    @BindView(R.id.btn_code_send)
    Button btnCodeSend;
    @BindView(R.id.btn_sure)
    public Button mBtnOk;
    @BindView(R.id.input_layout)
    public View mInputLayout;
    @BindView(R.id.layout_progress)
    public View progress;
    @BindView(R.id.tv_switch)
    public TextView mSwitch;
    @BindView(R.id.ll_msg_code)
    public LinearLayout mLineMsg;
    @BindView(R.id.ll_forget_pwd)
    public LinearLayout mLinePwd;
    @BindView(R.id.input_layout_psw)
    public LinearLayout mPsw;
    @BindView(R.id.input_layout_msg)
    public LinearLayout mMsg;
    @BindView(R.id.input_layout_name)
    public LinearLayout mName;

    /**
     * The same three inputs as mEtAdmin, mEtMsg and mEtPwd, looked up again in initView and cast
     * to ClearWriteEditText; getMsg, onLogin and onPhoneLogin take their trimmed text from these.
     */
    private ClearWriteEditText et_admin, et_msg, et_password;

    /**
     * Value 1 means the password panel is shown; the ll_msg_code click toggles between 0 and 1,
     * and recovery reads it to restore the same form after a failure.
     */
    private int visible = 0;//0为短信不显示密码 显示手机号

    /**
     * Measured size of the OK button, captured when it is clicked; the width becomes the final
     * left and right margin in inputAnimator.
     */
    private float mWidth, mHeight;
    /**
     * The running shrink animation, kept so recovery can cancel it before restoring the layout.
     */
    private AnimatorSet set;
    /**
     * Preferences file "user_id" that receives every login and profile value; opened once in
     * initView.
     */
    private SharedPreferences preferences;
    /**
     * Filled by the login callbacks and read afterwards by connect and requestUserInfo, so they
     * hold the values of the most recent successful login.
     */
    private String token, rtoken, icon, username, nickname, otherNickname, head, otherHeadimgurl;
    private int userId, bind_state;
    /**
     * One Timer serves every countdown; each Timers call schedules a fresh task on it, and the
     * disabled send button keeps two tasks from counting at once.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    /**
     * Seconds left on the code countdown; Timers sets it to 30 before each schedule, so this
     * starting value is overwritten.
     */
    private int time = 120;

    /**
     * Values taken from the WeChat authorization map and handed to onWxLogin.
     */
    private String access_token, refresh_token, unionid, openid = "";
    private UMShareAPI mShareAPI;

    /**
     * Receives the result of getPlatformInfo started by the WeChat icon.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Every key of the returned map is visited and only openid, access_token and
            // refreshToken are kept; a key that is absent leaves its field at the value it already
            // had.
            Set<String> keySet = data.keySet();
            Iterator<String> it = keySet.iterator();
            if (platform == SHARE_MEDIA.WEIXIN) {
                while (it.hasNext()) {
                    String key = it.next();
                    if (key.equals("openid")) {
                        openid = data.get(key);
                    }
                    if (key.equals("access_token")) {
                        access_token = data.get(key);
                    }
                    if (key.equals("refreshToken")) {
                        refresh_token = data.get(key);
                    }
                }
                // Called after the loop so all three values from this map are in place before the
                // request is built.
                onWxLogin(access_token, openid, refresh_token);
            }
            // For QQ the same three values are recorded in the fields, and no request is started
            // here.
            if (platform == SHARE_MEDIA.QQ) {
                while (it.hasNext()) {
                    String key = it.next();
                    if (key.equals("openid")) {
                        openid = data.get(key);
                    }
                    if (key.equals("access_token")) {
                        access_token = data.get(key);
                    }
                    if (key.equals("refreshToken")) {
                        refresh_token = data.get(key);
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows the platform error text in a long toast.
            Toast.makeText(UMSLEnvelopeBuild.mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(UMSLEnvelopeBuild.mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Obtained here so the WeChat click can call getPlatformInfo on it.
        mShareAPI = UMShareAPI.get(this);
        //初始化SharedPreferences
        if (preferences == null) {
            // The null check keeps an already opened preferences object if initView runs again.
            preferences = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        }
        et_admin = (ClearWriteEditText) findViewById(R.id.et_admin);
        et_msg = (ClearWriteEditText) findViewById(R.id.et_msg);
        et_password = (ClearWriteEditText) findViewById(R.id.et_password);
    }

    @Override
    public int setStatusBarColor() {
        // Light status bar mode makes the status-bar icons dark so they stay visible on the grey
        // colour returned below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.main_tv_grey);
    }

    @OnClick({R.id.btn_sure, R.id.ll_msg_code, R.id.ll_forget_pwd, R.id.btn_code_send, R.id.iv_qq, R.id.iv_wechat, R.id.iv_sina})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_msg_code:
                // Toggle between the two forms: from 0 the password panel is shown and the label
                // offers code login; from 1 the code panel returns and the label offers password
                // login.
                if (visible == 0) {
                    mMsg.setVisibility(View.GONE);
                    mPsw.setVisibility(View.VISIBLE);
                    mSwitch.setText("验证码登录");
                    visible = 1;
                } else {
                    mMsg.setVisibility(View.VISIBLE);
                    mPsw.setVisibility(View.GONE);
                    mSwitch.setText("密码登录");
                    visible = 0;
                }
                break;
            case R.id.btn_code_send:
                // A code is requested and the countdown started only when the trimmed phone text
                // is not empty; a value of spaces only counts as empty.
                if (TextUtils.isEmpty(et_admin.getText().toString().trim())) {
                    showToast(this, "请输入手机号");
                } else {
                    Timers();
                }
                break;
            case R.id.ll_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_sure:
                // Disabled first so a second tap cannot start a second request; each branch that
                // rejects the input turns it back on.
                mBtnOk.setClickable(false);
                if (mEtAdmin.getText().toString().equals("")) {
                    showToast(this, "请输入手机号或者邮箱");
                    mBtnOk.setClickable(true);
                } else {
                    // Measured before the inputs are hidden, because the width drives the margin
                    // animation that follows.
                    mWidth = mBtnOk.getMeasuredWidth();
                    mHeight = mBtnOk.getMeasuredHeight();
                    // The mode is read from the password panel's visibility, which the toggle
                    // keeps in step with visible.
                    if (mPsw.getVisibility() == View.VISIBLE) {
                        if (mEtPwd.getText().toString().equals("")) {
                            showToast(this, "请输入密码");
                            mBtnOk.setClickable(true);
                        } else {
                            // The request is sent before the animation starts, so its response may
                            // arrive while the panel is still shrinking; recovery cancels the
                            // animation in that case.
                            mPsw.setVisibility(View.INVISIBLE);
                            onLogin();
                            mName.setVisibility(View.INVISIBLE);
                            inputAnimator(mInputLayout, mWidth, mHeight);
                        }

                    } else {
                        if (mEtMsg.getText().toString().equals("")) {
                            showToast(this, "请输入验证码");
                            mBtnOk.setClickable(true);
                        } else {
                            mMsg.setVisibility(View.INVISIBLE);
                            onPhoneLogin();
                            mName.setVisibility(View.INVISIBLE);
                            inputAnimator(mInputLayout, mWidth, mHeight);
                        }
                    }
                }
                break;
            case R.id.iv_qq:
                T.showShort("暂未开通");
                break;
            case R.id.iv_wechat:
                // The result arrives in umAuthListener, which starts onWxLogin for WeChat.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.iv_sina:
                T.showShort("暂未开通");
                break;
        }
    }

    /**
     * The before-change and on-change callbacks do nothing; only the after-change callback updates
     * the button.
     */
    @OnTextChanged(value = {R.id.et_password, R.id.et_admin}, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count,
                           int after) {
    }

    @OnTextChanged(value = {R.id.et_password, R.id.et_admin}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before,
                       int count) {
    }

    /**
     * Runs for both the password and the phone field; s is the field that changed. Example: phone
     * holds text and the first character is typed into the password field, so both lengths exceed
     * 0 and the enabled background is set; clearing either field switches back.
     */
    @OnTextChanged(value = {R.id.et_password, R.id.et_admin}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        if (s.toString().length() > 0 && mEtAdmin.getText().toString().length() > 0) {
            mBtnOk.setBackgroundResource(R.mipmap.yes_sure);
        } else {
            mBtnOk.setBackgroundResource(R.mipmap.no_sure);
        }
    }

    /**
     * Over 1000 ms both side margins of the view grow from 0 to w while the input layout scales
     * horizontally from 1 to 0.5. For example, with w = 600 px the margins end at 600 px on each
     * side.
     */
    private void inputAnimator(final View view, float w, float h) {
        set = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(0, w);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float between 0 and w; the cast to int below drops the
                // fraction, so 299.7 becomes 299 px.
                float value = (Float) animation.getAnimatedValue();

                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) view.getLayoutParams();

                params.leftMargin = (int) value;
                params.rightMargin = (int) value;
                view.setLayoutParams(params);
            }
        });

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mInputLayout,
                "scaleX", 1f, 0.5f);

        set.setDuration(1000);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.playTogether(animator, animator2);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the shrink finishes, the progress view pops in, the form is removed from
                // layout, and the button loses its background and stays unclickable until
                // recovery.
                progress.setVisibility(View.VISIBLE);
                progressAnimator(progress);
                mInputLayout.setVisibility(View.GONE);
                mBtnOk.setBackgroundResource(0);
                mBtnOk.setClickable(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Grows the progress view on both axes from half size to full size over 1000 ms with
     * JellyInterpolator.
     */
    private void progressAnimator(final View view) {
        PropertyValuesHolder animator = PropertyValuesHolder.ofFloat("scaleX",
                0.5f, 1f);
        PropertyValuesHolder animator2 = PropertyValuesHolder.ofFloat("scaleY",
                0.5f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(view,
                animator, animator2);
        animator3.setDuration(1000);
        animator3.setInterpolator(new JellyInterpolator());
        animator3.start();

    }

    /**
     * Brings the form back after a failed request, whatever state the animations left it in.
     */
    private void recovery() {
        if (set != null) {
            // Cancel comes first because cancelling a running Animator also delivers
            // onAnimationEnd, which shows the progress view and hides the form; the lines after
            // this undo those changes.
            set.cancel();
        }
        mBtnOk.setBackgroundResource(R.mipmap.yes_sure);
        mBtnOk.setClickable(true);
        progress.setVisibility(View.GONE);
        mInputLayout.setVisibility(View.VISIBLE);
        mName.setVisibility(View.VISIBLE);
        mPsw.setVisibility(View.VISIBLE);
        // visible decides which of the two panels returns, overriding the password visibility set
        // just above.
        if (visible == 0) {
            mMsg.setVisibility(View.VISIBLE);
            mPsw.setVisibility(View.GONE);
            mSwitch.setText("密码登录");
        } else {
            mMsg.setVisibility(View.GONE);
            mPsw.setVisibility(View.VISIBLE);
            mSwitch.setText("验证码登录");
        }
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mInputLayout.getLayoutParams();

        // The margins grown by inputAnimator are reset to 20 dp on each side, converted to pixels
        // for the current screen density.
        params.leftMargin = DensityUtil.dip2px(this, 20);
        params.rightMargin = DensityUtil.dip2px(this, 20);
        mInputLayout.setLayoutParams(params);

        // Scales the panel from half width back to full width over 500 ms, the reverse of the
        // shrink.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mInputLayout,
                "scaleX", 0.5f, 1f);
        animator2.setDuration(500);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.start();
    }


    /**
     * Asks the server to send an SMS code to the trimmed phone number; status 200 shows a sent
     * notice, any other status shows the server's message.
     */
    private void getMsg() {
        OkHttpUtils.get().url("https://www.app-server.example/index.php/api/user/mobile_login").addParams("mobile", et_admin.getText().toString().trim()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Any transport failure is reported as a request to enter a valid phone number.
                Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                MessageBean messageBean = GsonUtils.deserialize(response, MessageBean.class);
                switch (messageBean.getStatus()) {
                    case 200:
                        showToast(LoginActivity.this, "验证码已发送");
                        break;
                    default:
                        showToast(LoginActivity.this, messageBean.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * 用户登录
     */
    private void onLogin() {
        // Posts the trimmed phone and password. Status 200 stores the account values and connects
        // to IM; any other status restores the form and shows the server's message.
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/user/login").addParams("mobile", et_admin.getText().toString().trim()).addParams("pwd", et_password.getText().toString().trim()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                recovery();
            }

            @Override
            public void onResponse(String response) {
                LoginBean loginBean = GsonUtils.deserialize(response, LoginBean.class);
                switch (loginBean.getStatus()) {
                    case 200:
                        //实现存储功能
                        userId = loginBean.getUser().getId();
                        token = loginBean.getUser().getToken();
                        rtoken = loginBean.getUser().getRong_token();
                        icon = loginBean.getUser().getAvatar();
                        nickname = loginBean.getUser().getNickname();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("user_id", userId);
                        editor.putString("icon_head", icon);
                        editor.putString("nickname", nickname);
                        editor.putString("token", token);
                        // commit writes to disk synchronously before connect starts, so the stored
                        // token is in place for later screens; its boolean result is not checked.
                        editor.commit();
                        showToast(LoginActivity.this, "登录成功");
                        connect(rtoken);
                        break;
                    default:
                        recovery();
                        showToast(LoginActivity.this, loginBean.getMessage());
                        recovery();
                        break;
                }
            }
        });
    }

    /**
     * 手机号登录接口
     */
    private void onPhoneLogin() {
        // Sends the code, the phone number and type "1" as query parameters; on status 200 it
        // stores the same values as onLogin plus username and avatar, then connects to IM.
        OkHttpUtils.get().url("https://www.app-server.example/index.php/api/user/mobile_verification").addParams("code", et_msg.getText().toString().trim()).addParams("mobile", et_admin.getText().toString().trim()).addParams("type", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                recovery();
            }

            @Override
            public void onResponse(String response) {
                LoginPhoneBean loginBean = GsonUtils.deserialize(response, LoginPhoneBean.class);
                switch (loginBean.getStatus()) {
                    case 200:
                        //实现存储功能
                        userId = loginBean.getUser().getId();
                        token = loginBean.getUser().getToken();
                        icon = loginBean.getUser().getAvatar();
                        rtoken = loginBean.getUser().getRong_token();
                        username = loginBean.getUser().getUsername();
                        // The avatar is kept in two fields and written under both "icon_head" and
                        // "avatar".
                        head = loginBean.getUser().getAvatar();
                        nickname = loginBean.getUser().getNickname();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("user_id", userId);
                        editor.putString("icon_head", icon);
                        editor.putString("nickname", nickname);
                        editor.putString("token", token);
                        editor.putString("username", username);
                        editor.putString("avatar", head);
                        editor.commit();
                        showToast(LoginActivity.this, "登录成功");
                        connect(rtoken);
                        break;
                    default:
                        recovery();
                        showToast(LoginActivity.this, loginBean.getMessage());
                        recovery();
                        break;
                }
            }
        });
    }

    /**
     * 微信登录
     */
    private void onWxLogin(String access_token, String openid, String refresh_token) {
        // The parameters hide the fields of the same names, so the request uses the values passed
        // in from umAuthListener. A non-cancellable progress dialog covers the screen until the
        // request ends.
        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("微信登录中...");
        sd.show();
        sd.setCancelable(false);
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/user/weixin_login")
                .addParams("access_token", access_token)
                .addParams("openid", openid)
                .addParams("refresh_token", refresh_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport failure only closes the dialog; the form was never hidden on this
                // path, so nothing needs restoring.
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                WxLoginBean loginBean = GsonUtils.deserialize(response, WxLoginBean.class);
                switch (loginBean.getStatus()) {
                    case 200:
                        //实现存储功能
                        userId = loginBean.getUser().getId();
                        token = loginBean.getUser().getToken();
                        rtoken = loginBean.getUser().getRong_token();
                        icon = loginBean.getUser().getAvatar();
                        nickname = loginBean.getUser().getNickname();
                        // The bind state is stored under "bind" alongside the usual account
                        // values.
                        bind_state = loginBean.getUser().getBind_state();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("user_id", userId);
                        editor.putString("icon_head", icon);
                        editor.putString("nickname", nickname);
                        editor.putString("token", token);
                        editor.putInt("bind", bind_state);
                        editor.commit();
                        // The bind screen opens on top, and login still goes on: the dialog closes
                        // and connect runs, so this activity finishes later in requestUserInfo.
                        if (bind_state == 0) {//没有手机号：现在就去绑定（主页只在启动时检查）
                            startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
                        }
                        sd.dismiss();
                        showToast(LoginActivity.this, "登录成功");
                        connect(rtoken);
                        break;
                    default:
                        sd.dismiss();
                        showToast(LoginActivity.this, loginBean.getMessage());
                        recovery();
                        break;
                }
            }
        });
    }

    /**
     * Fetches the full profile with the userId and token saved by the login callbacks; it is
     * reached only from the three connect outcomes.
     */
    private void requestUserInfo() {
        OkHttpUtils
                .post()
                .url("https://www.app-server.example/index.php/api/Personal/userInfo")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        recovery();
                        T.showShort("请求信息失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        UserInfoBean bean = GsonUtils.deserialize(response, UserInfoBean.class);
                        // Status 200 copies the profile into preferences and closes the screen;
                        // 90002 means the token was rejected, and both it and any other status
                        // restore the form.
                        switch (bean.getStatus()) {
                            case 200:
                                UserInfoBean.MineInfoBean userInfo = bean.getUser_info();
                                String nickname = userInfo.getNickname();
                                String avatar = userInfo.getAvatar();
                                String motto = userInfo.getMotto();
                                int sex = userInfo.getSex();
                                int score = userInfo.getScore();
                                String money = userInfo.getMoney();
                                String lv = userInfo.getLv();
                                String mobile = userInfo.getMobile();
                                int mobile_bind = userInfo.getMobile_bind();//手机绑定
                                int wechat_bind = userInfo.getWechat_bind();//微信绑定
                                int qq_bind = userInfo.getQq_bind();//QQ绑定
                                int ios_weibo_bind = userInfo.getIos_weibo_bind();
                                int android_weibo_bind = userInfo.getAndroid_weibo_bind();
                                int safe_status = userInfo.getSafe_status();//设置密保
                                int certification_status = userInfo.getCertification_status();//身份证的认证图片
                                int is_signed = userInfo.getIs_signed();
                                int next_reward_points = userInfo.getNext_reward_points();
                                String promo = userInfo.getPromo();
                                int identity = userInfo.getIdentity();
                                int is_news = userInfo.getIs_news();
                                int weibo_num = userInfo.getWeibo_num();
                                int follow_num = userInfo.getFollow_num();
                                int fans_num = userInfo.getFans_num();

                                List<String> my_medals = userInfo.getMy_medals();

                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("nickname", nickname);
                                editor.putString("avatar", avatar);
                                editor.putString("motto", motto);
                                editor.putInt("sex", sex);
                                editor.putInt("score", score);
                                editor.putString("money", String.valueOf(money));
                                // lv arrives as text and is stored as an int, so it must hold a
                                // decimal integer.
                                editor.putInt("lv", Integer.parseInt(lv));
                                editor.putString("mobile", mobile);
                                editor.putString("promo", promo);
                                editor.putInt("identity", identity);
                                editor.putInt("is_news", is_news);
                                editor.putInt("weibo_num", weibo_num);
                                editor.putInt("follow_num", follow_num);
                                editor.putInt("fans_num", fans_num);

                                // Only the first three medals are kept. Example: a list of two
                                // gives one and two, while three stays null; storing a null string
                                // removes that key, so a later read returns its default.
                                String one = null;
                                String two = null;
                                String three = null;
                                if (my_medals.size() >= 1) {
                                    one = my_medals.get(0);
                                }
                                if (my_medals.size() >= 2) {
                                    two = my_medals.get(1);
                                }
                                if (my_medals.size() >= 3) {
                                    three = my_medals.get(2);
                                }
                                editor.putString("medal_one", one);
                                editor.putString("medal_two", two);
                                editor.putString("medal_three", three);
                                editor.putInt("mobile_bind", mobile_bind);
                                editor.putInt("wechat_bind", wechat_bind);
                                editor.putInt("qq_bind", qq_bind);
                                editor.putInt("ios_weibo_bind", ios_weibo_bind);
                                editor.putInt("android_weibo_bind", android_weibo_bind);
                                editor.putInt("safe_status", safe_status);
                                editor.putInt("certification_status", certification_status);
                                editor.putInt("is_signed", is_signed);
                                editor.putInt("next_reward_points", next_reward_points);
                                editor.commit();
                                // Event 1 with tag "exitLogin" goes out on the default bus before
                                // the screen closes.
                                EventBus.getDefault().post(1, "exitLogin");
                                finish();
                                break;
                            case 90002:
                                T.showShort("token验证失败,跳转重新登录");
                                recovery();
                                break;
                            default:
                                T.showShort("请求失败");
                                recovery();
                                break;
                        }
                    }
                });
    }


    /**
     * 验证码获取
     */
    private void Timers() {
        getMsg();
        btnCodeSend.setEnabled(false);
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, so view updates are moved to the UI
                // thread.
                runOnUiThread(new Runnable() {// UI thread
                    @Override
                    public void run() {
                        if (time <= 0) {
                            btnCodeSend.setEnabled(true);
                            btnCodeSend.setText("获取验证码");
                            task.cancel();
                        } else {
                            btnCodeSend.setText(time + "s后重新获取");
                        }
                        // Decremented after each check, so the final value is -1; the next Timers
                        // call resets it.
                        time--;
                    }
                });
            }
        };
        time = 30;
        timer.schedule(task, 0, 1000);
    }

    /**
     * 连接服务器
     */
    private void connect(String token) {
        // Only the app's main process connects, because the process name must equal the package
        // name; in any other process nothing happens here, and no profile fetch follows.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "链接失败");
                    T.showShort("连接融云服务器失败");
                    requestUserInfo();
                }

                @Override
                public void onSuccess(String userid) {
                    T.showShort("连接融云服务器成功");
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo("" + userId + "", nickname, Uri.parse(icon)));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    requestUserInfo();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onSuccess" + errorCode);
                    T.showShort("连接融云服务器失败");
                    requestUserInfo();
                }
            });
        }
    }

}
