/*
 * Collects a feedback message and a contact string and posts them, with the stored user id and
 * token, to a feedback endpoint. Two text watchers each keep a flag for whether their field holds
 * at least six characters, and the submit button is enabled only while both flags are true.
 * Clicking submit trims both fields and calls postFeedback, which shows a progress dialog until
 * the network callback answers. A status of 200 closes the screen, and any other status shows the
 * server's message.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.teldaria.soldiercircle.utils.T;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_contact)
    EditText editContact;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    private SharedPreferences sp;
    /**
     * flag1 tracks the content field and flag2 the contact field; each is true while its field has
     * six or more characters, and both start false.
     */
    private boolean flag1 = false, flag2 = false;
    private int userId;
    private String token;


    @Override
    public int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    public int setStatusBarColor() {
        // Requests dark status-bar icons so they stay visible against the light gray color
        // returned below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main2);
    }

    @Override
    public void initView() {
        // userId falls back to -1 and token to null when no login is saved, and both are sent
        // unchanged on submit.
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("在线反馈");
        tvTitle.setTextColor(getColor(R.color.black));
        homeTopBar.setBackgroundColor(getColor(R.color.white));
        // Starts disabled because both fields are empty; only the watchers below can enable it.
        btnCommit.setEnabled(false);
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts raw, untrimmed characters: 5 clears flag1 and disables the button even if
                // the contact field is valid, while 6 sets flag1 and enables the button only if
                // flag2 is already true.
                if (editable.toString().length() < 6) {
                    btnCommit.setBackgroundResource(R.drawable.btn_round7);
                    btnCommit.setEnabled(false);
                    flag1 = false;
                } else {
                    flag1 = true;
                    if (flag1 && flag2) {
                        btnCommit.setBackgroundResource(R.drawable.btn_round4);
                        btnCommit.setEnabled(true);
                    }
                }
            }
        });
        editContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the content watcher, so whichever field reaches six characters last is
                // the one that enables the button.
                if (editable.toString().length() < 6) {
                    btnCommit.setBackgroundResource(R.drawable.btn_round7);
                    btnCommit.setEnabled(false);
                    flag2 = false;
                } else {
                    flag2 = true;
                    if (flag1 && flag2) {
                        btnCommit.setBackgroundResource(R.drawable.btn_round4);
                        btnCommit.setEnabled(true);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                // Trimming happens here, after the watchers' length check, so a sent value can be
                // shorter than six characters.
                String Content = editContent.getText().toString().trim();
                String Contact = editContact.getText().toString().trim();
                postFeedback(Content, Contact);
                break;
        }
    }

    private void postFeedback(String content, String contact) {
        // The dialog is shown before the request and dismissed in both callbacks, so it stays up
        // for the whole round trip.
        SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("正在上传....");
        sd.show();
        // Sends the four values as POST form parameters; userId becomes text by concatenation, so
        // a missing id is sent as -1.
        OkHttpUtils.post().url("https://www.app-server.example/index.php/api/personal/feedback")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .addParams("content", content)
                .addParams("contact", contact)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // On network failure the screen stays open with the typed text, so the user can
                // submit again.
                T.showShort("上传失败,请检查网络");
                sd.dismiss();
            }

            @Override
            public void onResponse(String response) {
                // Only status 200 counts as success; every other status shows the message text the
                // server returned.
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        T.showShort("反馈成功");
                        FeedbackActivity.this.finish();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
                sd.dismiss();
            }
        });
    }
}
