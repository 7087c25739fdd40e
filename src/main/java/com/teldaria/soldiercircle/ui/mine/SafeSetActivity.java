/*
 * Runs the account-security screen: it fills its rows from values cached in the "user_id"
 * SharedPreferences, then drives SMS-verified dialogs for changing the bound phone number and for
 * setting the 军盾 PIN. A phone change chains two dialogs: changeMobileDialog(1) verifies the
 * current number, and on a 200 reply postChangeMobile opens changeMobileDialog(2) for the new one.
 * The PIN path runs changeMobileDialog(3), then verifyDialog, getServerTime and checkSafeCode.
 * Instance fields carry state across these asynchronous steps: newMobile, the countdown timer and
 * time, the two dialogs and the sd progress dialog.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.ui.ForgetPwdActivity;
import com.teldaria.soldiercircle.utils.RSAUtil;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.PayPsdInputView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class SafeSetActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.user_mobile)
    TextView userMobile;
    @BindView(R.id.user_identity)
    TextView userIdentity;
    @BindView(R.id.rl_user_identity)
    RelativeLayout rlUserIdentity;
    @BindView(R.id.user_wechat)
    TextView userWechat;
    @BindView(R.id.user_qq)
    TextView userQq;
    @BindView(R.id.user_weibo)
    TextView userWeibo;
    /**
     * Opened in initView; the same preferences are rewritten when the mobile number or the PIN
     * status changes.
     */
    private SharedPreferences sp;
    private int userId;
    private String token;
    private String mobile;
    private int mobileBind;
    private int wechatBind;
    private int qqBind;
    private int androidWeiboBind;
    private int iosWeiboBind;
    private int safeStatus;
    private int certificationStatus;
    @BindView(R.id.tv_safe_state)
    TextView tvSafeState;
    /**
     * Countdown for the get-code button, shared by every dialog opened from changeMobileDialog; it
     * is null when no countdown is running.
     */
    private Timer timer = null;
    /**
     * The dialog most recently opened by changeMobileDialog; the close and confirm handlers and
     * postChangeMobile dismiss it through this field.
     */
    private Dialog dialogMobile;
    /**
     * Number captured by the get-code handler; postChangeMobile sends this value, not the current
     * text of the phone field.
     */
    private String newMobile;
    /**
     * Seconds left in the countdown; it is reset to 60 whenever the timer is cancelled.
     */
    int time = 60;
    /**
     * The PIN dialog built in verifyDialog; its close button and text watcher dismiss it through
     * this field.
     */
    private Dialog dialog;
    /**
     * Progress dialog shown by getServerTime and dismissed in the callbacks of getServerTime and
     * checkSafeCode, so those two must run in that order.
     */
    private SweetAlertDialog sd;

    @Override
    public int getLayoutID() {
        return R.layout.activity_safe_set;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        mobile = sp.getString("mobile", null);

        // Each absent key reads as -1, and every check below treats any value other than 0 as
        // bound.
        mobileBind = sp.getInt("mobile_bind", -1);
        wechatBind = sp.getInt("wechat_bind", -1);
        qqBind = sp.getInt("qq_bind", -1);
        androidWeiboBind = sp.getInt("android_weibo_bind", -1);
        iosWeiboBind = sp.getInt("ios_weibo_bind", -1);
        safeStatus = sp.getInt("safe_status", -1);

        certificationStatus = sp.getInt("certification_status", -2);//认证状态:-1=拒绝，0=未认证，1=待审核，2=已认证

        ivBack.setImageResource(R.mipmap.white_back);
        tvTitle.setText("安全设置");
        homeTopBar.setBackgroundColor(getColor(R.color.title_color));

        if (mobileBind == 0) {
            userMobile.setText("未绑定");
        } else {
            userMobile.setText(mobile);
        }
        // With the -2 default, or any other unlisted value, none of these branches runs, so the
        // row's state and label stay as the layout set them. The row is clickable only for 0 or
        // -1, where a new submission makes sense.
        if (certificationStatus == 0) {
            rlUserIdentity.setEnabled(true);
            userIdentity.setText("未认证");
        } else if (certificationStatus == 1) {
            rlUserIdentity.setEnabled(false);
            userIdentity.setText("待审批");
        } else if (certificationStatus == 2) {
            rlUserIdentity.setEnabled(false);
            userIdentity.setText("已认证");
        } else if (certificationStatus == -1) {
            rlUserIdentity.setEnabled(true);
            userIdentity.setText("审批未通过");
        }

        if (wechatBind == 0) {
            userWechat.setText("未绑定");
        } else {
            userWechat.setText(mobile);
        }

        if (qqBind == 0) {
            userQq.setText("未绑定");
        } else {
            userQq.setText(mobile);
        }

        if (androidWeiboBind == 0) {
            userWeibo.setText("未绑定");
        } else {
            userWeibo.setText(mobile);
        }
        // An absent key (-1) is treated like an existing PIN and shows the change label.
        if (safeStatus == 0) {
            tvSafeState.setText("支付军盾设置");
        } else {
            tvSafeState.setText("修改军盾密码");
        }
    }


    @OnClick({R.id.iv_back, R.id.rl_user_mobile, R.id.rl_change_pwd,
            R.id.rl_user_identity, R.id.rl_bind_wechat, R.id.rl_bind_qq, R.id.rl_bind_weibo, R.id.rl_user_safe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_mobile:
                // Type 1 starts the phone-change chain by verifying the current number.
                changeMobileDialog(1);
                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.rl_user_identity:
                startActivityForResult(new Intent(this, CertificationActivity.class), 1913);
                break;
            case R.id.rl_bind_wechat:
                T.showShort("绑定微信");
                break;
            case R.id.rl_bind_qq:
                T.showShort("绑定QQ");
                break;
            case R.id.rl_bind_weibo:
                T.showShort("绑定微博");
                break;
            case R.id.rl_user_safe:
                // Both branches open the same verification dialog; only the message passed to
                // T.showShort differs.
                if (safeStatus == 0) {
                    T.showShort("支付军盾设置");
                    changeMobileDialog(3);
                } else {
                    T.showShort("忘记军盾密码");
                    changeMobileDialog(3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1913 matches the request code used when CertificationActivity is started. Success
        // switches the row to pending, but only in the field and the view; the stored preference
        // keeps its old value.
        if (requestCode == 1913) {
            if (resultCode == RESULT_OK) {
                certificationStatus = 1;
                rlUserIdentity.setEnabled(false);
                userIdentity.setText("待审批");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void changeMobileDialog(int type) {
        View dialogView = View.inflate(this, R.layout.dialog_change_mobile, null);
        Button close = (Button) dialogView.findViewById(R.id.dialog_close);
        Button sure = (Button) dialogView.findViewById(R.id.dialog_sure);
        EditText editPhone = (EditText) dialogView.findViewById(R.id.edit_phone);
        EditText editCode = (EditText) dialogView.findViewById(R.id.edit_code);
        TextView tvGetCode = (TextView) dialogView.findViewById(R.id.tv_get_code);
        TextView text = (TextView) dialogView.findViewById(R.id.text);

        // Types 1 and 3 verify the current number and send SMS type 1. Type 2 binds a new number
        // and sends type 2. The same value is later sent as the verification type.
        int smsType;
        if (type == 1 || type == 3) {
            smsType = 1;
        } else {
            smsType = 2;
        }
        // For types 1 and 3 the field is pre-filled and InputType.TYPE_NULL blocks typing, so the
        // code can only go to the stored number.
        if (type == 1) {
            text.setText("更换手机号");
            editPhone.setText(mobile);
            editPhone.setInputType(InputType.TYPE_NULL);
        } else if (type == 2) {
            text.setText("添加新手机");
            editPhone.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (type == 3) {
            text.setText("验证手机号");
            editPhone.setText(mobile);
            editPhone.setInputType(InputType.TYPE_NULL);
        }
        int finalSmsType = smsType;
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = editPhone.getText().toString().trim();
                // This branch is taken when the trimmed number is non-empty.
                if (!(trim.equals("") && trim != null)) {
                    if (!isChinaPhoneLegal(trim)) {
                        T.showShort("请输入正确的手机号");
                    } else if (trim.equals(mobile) && type == 2) {
                        T.showShort("该手机号与当前绑定手机号相同");
                    } else {
                        // The number is recorded here, so a code has to be requested before the
                        // confirm button can send the right mobile to postChangeMobile.
                        newMobile = trim;
                        tvGetCode.setEnabled(false);
                        // Cancelling an existing countdown keeps two timers from decrementing the
                        // shared time field.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            time = 60;
                        }
                        timer = new Timer();
                        // The first tick comes one second after the tap and repeats every second.
                        // Each tick runs on the UI thread because it touches the view. Starting
                        // from 60, the first tick shows 59s and the 60th shows 0s. On the 61st,
                        // time becomes -1, so the label reads 重新获取, the button is enabled again,
                        // and the timer is cleared with time reset to 60.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        time--;
                                        tvGetCode.setText(time + "s");
                                        if (time < 0) {
                                            tvGetCode.setText("重新获取");
                                            tvGetCode.setEnabled(true);
                                            if (timer != null) {
                                                timer.cancel();
                                                timer = null;
                                                time = 60;
                                            }
                                        }
                                    }
                                });
                            }
                        }, 1000, 1000);
                        // The request goes out right after the countdown starts; a failed send
                        // does not stop the countdown.
                        getSendSmsCode(trim, finalSmsType);
                    }
                } else {
                    T.showShort("请输入手机号");
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMobile.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (empty number, bad format, empty code, short code), and each
                // shows its message through T.showShort. A code of six or more characters passes.
                if (editPhone.getText().toString().trim().equals("")) {
                    T.showShort("请输入手机号");
                } else if (!isChinaPhoneLegal(editPhone.getText().toString().trim())) {
                    T.showShort("请输入正确的手机号");
                } else if (editCode.getText().toString().trim().equals("")) {
                    T.showShort("请输入验证码");
                } else if (editCode.getText().toString().trim().length() < 6) {
                    T.showShort("验证码格式不正确");
                } else {
                    postChangeMobile(editCode.getText().toString().trim(), finalSmsType, type);
                    // Types 1 and 3 close immediately because the next step opens a new dialog.
                    // For type 2 the dialog stays open until postChangeMobile gets a 200 reply and
                    // dismisses it.
                    if (finalSmsType == 1) {
                        dialogMobile.dismiss();
                    }
                }
            }
        });


        dialogMobile = new Dialog(this);
        dialogMobile.setContentView(dialogView);
        dialogMobile.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Only the editable new-number dialog focuses the field and requests the soft keyboard
        // once the dialog is shown.
        if (type == 2) {
            dialogMobile.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    editPhone.setFocusable(true);
                    editPhone.setFocusableInTouchMode(true);
                    editPhone.requestFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editPhone, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
        dialogMobile.show();

    }

    /**
     * 发送验证码
     */
    private void getSendSmsCode(String phone, int type) {
        // Sends the user id, token, target number and the SMS type chosen in changeMobileDialog.
        // Reply statuses other than 200 pass the server message to T.showShort.
        OkHttpUtils.get().url("https://www.app-server.example/index.php/api/user/sendSms")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("mobile", phone)
                .addParams("type", type + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("发送失败,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        T.showShort("已发送");
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }

            }
        });
    }

    /**
     * 提交验证新手机
     */
    private void postChangeMobile(String code, int type, int dialogType) {

        // A local progress dialog, dismissed in both callbacks; the title depends on whether this
        // is a type 1 verification or a type 2 rebinding.
        SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText(type == 1 ? "正在验证...." : "正在更换绑定....");
        sd.show();

        // The mobile parameter is newMobile, the number that last requested a code.
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/user/verification")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("code", code)
                .addParams("type", type + "")
                .addParams("mobile", newMobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("验证失败,请检查网络");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                // On 200 the next step depends on the dialog that sent the code. Type 1 opens the
                // new-number dialog. Type 2 saves the number to preferences, the label and the
                // mobile field, then closes the dialog. Type 3 opens the PIN dialog.
                switch (bean.getStatus()) {
                    case 200:
                        if (dialogType == 1) {
                            changeMobileDialog(2);
                        } else if (dialogType == 2) {
                            sp.edit().putString("mobile", newMobile).commit();
                            userMobile.setText(newMobile);
                            mobile = newMobile;
                            dialogMobile.dismiss();
                        } else if (dialogType == 3) {
                            T.showShort("设置军盾密码弹框");
                            verifyDialog();
                        }
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
                // The progress dialog closes after any follow-up dialog has been opened.
                sd.dismiss();
            }
        });

    }

    private void verifyDialog() {
        View dialogView = View.inflate(this, R.layout.dialog_safe, null);
        ImageView close = (ImageView) dialogView.findViewById(R.id.dialog_close);
        TextView text = (TextView) dialogView.findViewById(R.id.text);
        PayPsdInputView edit = (PayPsdInputView) dialogView.findViewById(R.id.dialog_safe_edit);
        // safeStatus chooses the title only; setting and changing go through the same request.
        if (safeStatus == 0) {
            text.setText("设置军盾密码");
        } else {
            text.setText("修改军盾密码");
        }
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
                // The PIN is taken as soon as four characters have been entered, and the dialog
                // closes without a confirm button.
                if (s.toString().length() == 4) {
                    getServerTime(s.toString().trim());
                    dialog.dismiss();
                }
            }
        });

        dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                edit.setFocusable(true);
                edit.setFocusableInTouchMode(true);
                edit.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
    }

    /**
     * 获取服务器时间戳
     */
    private void getServerTime(String pwd) {
        sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                .setTitleText("正在设置");
        sd.show();
        // The progress dialog cannot be cancelled, so it stays until an error or the checkSafeCode
        // reply dismisses it.
        sd.setCancelable(false);

        // Fetches the server's current time, which is combined with the PIN before encryption.
        OkHttpUtils.get().url("https://test.timer-server.example/api/Ajaxtimer/index").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请检查网络");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when now_time is missing or not a number.
                    int secondTimestamp = jsonObject.optInt("now_time");
                    // The seconds value and the PIN are joined as text; for example, a now_time of
                    // 1000 and a PIN of 1234 give "10001234".
                    String content = secondTimestamp + pwd;
                    // 公钥加密
                    String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq44+yDSdhzVHLG6OoeskN5rmvlmSfn/uVMEGslQhjan10njkKVJlPFjJB4HasMQijJD8lbkzS/KG5QJhWhlH8Uhmh/iUui4to5TIbkQVIcYj5dmDuRB0/lNN0qofGGot++UaO1rHKXUTbDuN3Ms2tia0fTnevj7EWFlYcsSXL6wIDAQAB";
                    // Encrypts the joined bytes with the embedded RSA public key through RSAUtil;
                    // the returned string is what gets submitted.
                    String RSAUserPassWord = RSAUtil.encryptDataByPublicKey(
                            content.getBytes(), RSAUtil.keyStrToPublicKey(PUBLIC_KEY));
                    checkSafeCode(RSAUserPassWord);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 提交军盾密码
     */
    private void checkSafeCode(String code) {
        // Posts the encrypted PIN with the user id and token.
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/safe/setSafeCode")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("code", code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请检查网络");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        // On success the field, the stored preference and the label all switch to
                        // the change-PIN state, so later dialogs and restarts show the change
                        // title.
                        safeStatus = 1;
                        sp.edit().putInt("safe_status", 1).commit();
                        tvSafeState.setText("修改军盾密码");
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
                sd.dismiss();
            }
        });
    }

    /**
     * 判断是否为手机号
     *
     * @throws PatternSyntaxException
     */
    public static boolean isChinaPhoneLegal(String mobile)
            throws PatternSyntaxException {
        // ^ 匹配输入字符串开始的位置
        // \d 匹配一个数字，其中 \ 要转义，所以是 \\d
        // $ 匹配输入字符串结尾的位置
        String regExp = "^1[3456789]\\d{9}$";
        // 正则表达式
        Pattern p = Pattern.compile(regExp);
        // 操作字符串
        Matcher m = p.matcher(mobile);
        // matches() must cover the whole input: exactly 11 digits, starting with 1 and then a
        // digit from 3 to 9. For example, "13912345678" passes, while "12912345678" (second digit
        // 2) and the 10-digit "1391234567" fail.
        return m.matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView so the event bus no longer holds this
        // activity.
        EventBus.getDefault().unregister(this);

    }
}
