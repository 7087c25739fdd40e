/*
 * Settings screen that loads the saved user id and token from the "user_id" preferences file,
 * opens the profile or security screens, and handles logout. Logout starts only after the user
 * confirms in a dialog. It then posts the id and token to the server. On status 200 it clears the
 * preferences file, posts an "exitLogin" event on EventBus and closes the screen. Any other status
 * shows the server's message, and a network failure shows a toast. initView must run before a
 * logout request, since it is what fills userId and token.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

/**
 * 设置页面.
 */

public class SettingActivity extends BaseActivity {


    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_versions_code)
    TextView tvVersionsCode;
    @BindView(R.id.switch_msg)
    Switch switchMsg;
    /**
     * Kept as a field so the logout callback clears the same preferences file that initView read
     * from.
     */
    private SharedPreferences sp;
    /**
     * Holds -1 when no id is stored, and is then sent to the server as "-1".
     */
    private int userId;
    /**
     * Holds null when no token is stored.
     */
    private String token;

    @Override
    public int getLayoutID() {
        return R.layout.activity_setting;
    }

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // The id and the token both live in the one file named "user_id".
        sp=getSharedPreferences("user_id",MODE_PRIVATE);
        userId=sp.getInt("user_id",-1);
        token=sp.getString("token",null);
        ivBack.setImageResource(R.mipmap.white_back);
        tvTitle.setText("设置");
        // Context.getColor(int) exists only from API 23, which the NewApi suppression above
        // covers.
        homeTopBar.setBackgroundColor(getColor(R.color.title_color));
    }

    @OnClick({R.id.iv_back, R.id.rl_user_info, R.id.rl_safe_set, R.id.rl_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_info:
                Intent intent = new Intent(this, UserMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_safe_set:
                Intent intent1 = new Intent(this, SafeSetActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_exit_login:
                // Only the positive button triggers logout; the negative button has a null
                // listener, so it just dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("退出确认")
                        .setMessage("退出当前账号,将不能发送与接收好友信息,同步收藏,发布评论和云端分享功能等,确定退出?")
                        .setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                initback();
                            }
                        }).setNegativeButton("取消",null).create().show();

                break;
        }
    }

    private void initback() {
        // The int id is turned into a string parameter by concatenation, so -1 becomes "-1".
        OkHttpUtils.post()
                .url("https://www.app-host.example/index.php/api/user/logout")
                .addParams("user_id",userId+"")
                .addParams("token",token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Nothing is cleared on failure, so the local login data stays as it was.
                T.showShort("退出登录失败,请检查网络");
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                // Only status 200 counts as success; every other status falls through to showing
                // the server's message.
                switch (bean.getStatus()) {
                    case 200:
                        T.showShort("成功退出");
                        //清空数据
                        sp.edit().clear().commit();
                        // Posts the integer 0 under the tag "exitLogin", so subscribers registered
                        // for that tag can react to the logout.
                        EventBus.getDefault().post(0,"exitLogin");
                        finish();
                        break;

                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }
}
