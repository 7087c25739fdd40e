/*
 * Drives the launch screen: it loads the saved user record, asks the server for the newest Android
 * version code, and then either shows an update dialog or, after a two-second pause on a worker
 * thread, routes onward. Routing sends a first run to the guide screen and a run with no saved
 * user id straight to the main screen. A saved user goes through a chain of server calls: token
 * check, then chat-service token and connection, then a profile fetch that refreshes the saved
 * record. Each step's success and failure callbacks pick the next step, and the branches that end
 * the chain start main, login or guide and finish this activity. The userId and token fields read
 * in initView are used by every user request.
 */
package com.teldaria.soldiercircle.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.app.App;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.RongTokenBean;
import com.teldaria.soldiercircle.bean.UpdataAppBean;
import com.teldaria.soldiercircle.bean.UserInfoBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    /**
     * Preference file "user_id", holding the user's id, token, nickname and the profile values
     * written by requestUserInfo; the whole file is cleared when the token check fails.
     */
    private SharedPreferences preferences;
    /**
     * Preference file "first", holding only the isFirstIn flag read by goGuideOrMain.
     */
    private SharedPreferences isFirstSp;
    /**
     * -1 means no saved user; goMain branches on this, and getCheckToken resets it to -1 before
     * routing again.
     */
    private int userId;
    private Boolean isfirst;

    private String nickname;
    /**
     * Chat-service token taken from the rongToken response and passed to connect.
     */
    private String rtoken;
    private String icon;
    /**
     * Login token sent with every user request; null when none is saved.
     */
    private String token;

    @Override
    public int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    public int setStatusBarColor() {
        // Hides the system status bar by making the window fullscreen, then returns transparent as
        // the status bar color.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void initView() {
        // Preference objects are created only once, so a repeated initView call reuses them.
        if (preferences == null) {
            preferences = getSharedPreferences("user_id", MODE_PRIVATE);
        }
        if (isFirstSp == null) {
            isFirstSp = getSharedPreferences("first", MODE_PRIVATE);
        }
        //从配置文件中取出用户id
        userId = preferences.getInt("user_id", -1);
        // Missing keys yield null for nickname, icon and token, and -1 for the id above.
        nickname = preferences.getString("nickname", null);
        icon = preferences.getString("icon_head", null);
        token = preferences.getString("token", null);
        //联网获取应用版本
        getVersion();
    }

    /**
     * 获取应用版本
     */
    private void getVersion() {
        // Fetches the latest version info; a network error or any non-200 status skips the update
        // check and continues to routing through Threader.
        OkHttpUtils.get().url("https://www.appserver.example/index.php/api/other/android_versionnumber").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Threader();
            }

            @Override
            public void onResponse(String response) {
                UpdataAppBean bean = GsonUtils.deserialize(response, UpdataAppBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        //与当前版本作比较
                        int version = getVersionCode();
                        int versionCode = bean.getVersionCode();
                        // Example: installed version code 5 and server code 6 show the update
                        // dialog; an equal or higher installed code, such as 6 against 6, goes
                        // straight to routing.
                        if (version < versionCode) {
                            //弹出升级框
                            showUpdateDialog(bean.getReleaseNotes(), bean.getTrackViewUrl(), bean.getState());
                        } else {
                            //跳转主界面
                            Threader();
                        }
                        break;
                    default:
                        Threader();
                        break;
                }
            }
        });
    }

    /**
     * Reads the installed app's versionCode from the package manager for this app's own package
     * name.
     */
    private int getVersionCode() {
        int versionCode = 0;
        PackageManager pm = getPackageManager();//获得包管理器
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pi.versionName;//拿到版本名
        versionCode = pi.versionCode;//拿到版本号
        return versionCode;
    }


    public void showUpdateDialog(String content, final String url, int state) {
        View view = getLayoutInflater().inflate(R.layout.dialog_update_app, null);
        Button close = view.findViewById(R.id.dialog_close);
        Button sure = view.findViewById(R.id.dialog_sure);
        final Dialog dialogUpdata = new Dialog(this);
        // Back and outside taps cannot dismiss it, so the user has to press one of the two
        // buttons.
        dialogUpdata.setCancelable(false);//设置为不能取消，比如返回键
        dialogUpdata.setContentView(view);
        dialogUpdata.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogUpdata.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消跳转主界面
                dialogUpdata.dismiss();
                // Closing the dialog resumes the normal delayed routing.
                Threader();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到更新页面
                Uri uri = Uri.parse(url);
                // Opens the update URL in whatever app handles ACTION_VIEW; this button does not
                // call Threader, so routing does not continue from here.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
                dialogUpdata.dismiss();
            }
        });
        dialogUpdata.show();
    }

    /**
     * 异步执行任务
     */
    private void Threader() {
        // Waits two seconds on a new thread so the splash stays visible, then routes;
        // goGuideOrMain and the activity starts it triggers therefore run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                goGuideOrMain();
            }
        }).start();
    }

    protected void goGuideOrMain() {
        //取出是否是第一次使用
        isfirst = isFirstSp.getBoolean("isFirstIn", false);
        if (isfirst) {
            goMain();
        } else {
            // commit writes synchronously, so the flag is saved before the guide starts.
            isFirstSp.edit().putBoolean("isFirstIn", true).commit();
            //导航页
            goGuide();
        }
    }

    private void goLogin() {
        //跳转到登录界面
        startActivity(new Intent(this, LoginActivity.class));
        //销毁当前界面
        finish();
    }

    private void goGuide() {
        //跳转到引导页
        startActivity(new Intent(this, GuideActivity.class));
        //销毁当前界面
        finish();
    }

    private void goMain() {
        // A saved user is checked with the server before main opens; without one the app goes
        // straight to main.
        if (userId != -1) {//判断取出的用户id是否存在
            //存在用户id,还需要判断token是否失效，以及联网获取融云token
            getCheckToken();
        } else {
            //用户id不存在跳转到主界面
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * 请求融云的token
     */
    private void getRmToken() {
        // Requests the chat-service token with the saved id and token; on 200 it connects first,
        // while on error or any other status it shows the message and goes straight to
        // requestUserInfo.
        OkHttpUtils.post().url("https://www.appserver.example/index.php/api/user/rongToken")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                requestUserInfo();
            }

            @Override
            public void onResponse(String response) {
                RongTokenBean rongTokenBean = GsonUtils.deserialize(response, RongTokenBean.class);
                switch (rongTokenBean.getStatus()) {
                    case 200:
                        rtoken = rongTokenBean.getData().getRong_token();
                        connect(rtoken);
                        break;
                    default:
                        T.showShort(rongTokenBean.getMessage());
                        requestUserInfo();
                        break;
                }
            }
        });
    }

    /**
     * 请求连接融云服务器
     */
    private void connect(String token) {
        // Connects only when running in the app's main process, as reported by
        // App.getCurProcessName; in any other process this method returns without connecting or
        // calling requestUserInfo.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext())))
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // All three callbacks, success or failure, go on to requestUserInfo, so a
                    // failed chat connection does not stop the profile refresh.
                    Log.d("LoginActivity", "链接失败");
                    T.showShort("连接融云服务器失败");
                    requestUserInfo();
                }

                @Override
                public void onSuccess(String userid) {
                    T.showShort("连接融云服务器成功");
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId + "", nickname, Uri.parse(icon)));
                    // Asks the chat library to attach the current user's info to messages.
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

    private void requestUserInfo() {
        // Fetches the profile; network errors and unlisted statuses still open main, while status
        // 90002, a failed token check, sends the user to login.
        OkHttpUtils.post().url("https://www.appserver.example/index.php/api/Personal/userInfo")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort("请求信息失败");
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onResponse(String response) {
                        UserInfoBean bean = GsonUtils.deserialize(response, UserInfoBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                UserInfoBean.MineInfoBean userInfo = bean.getUser_info();
                                //昵称
                                String nickname = userInfo.getNickname();
                                //头像
                                String avatar = userInfo.getAvatar();
                                //座右铭
                                String motto = userInfo.getMotto();
                                //性别
                                int sex = userInfo.getSex();
                                //积分
                                int score = userInfo.getScore();
                                //余额
                                String money = userInfo.getMoney();
                                //等级
                                String lv = userInfo.getLv();
                                //联系方式
                                String mobile = userInfo.getMobile();
                                //手机绑定
                                int mobile_bind = userInfo.getMobile_bind();
                                //微信绑定
                                int wechat_bind = userInfo.getWechat_bind();
                                //qq绑定
                                int qq_bind = userInfo.getQq_bind();
                                //ios微博绑定
                                int ios_weibo_bind = userInfo.getIos_weibo_bind();
                                //安卓微博绑定
                                int android_weibo_bind = userInfo.getAndroid_weibo_bind();
                                //账户安全
                                int safe_status = userInfo.getSafe_status();
                                //实名认证
                                int certification_status = userInfo.getCertification_status();
                                //是否签到
                                int is_signed = userInfo.getIs_signed();
                                int next_reward_points = userInfo.getNext_reward_points();
                                //推广
                                String promo = userInfo.getPromo();
                                //用户身份
                                int identity = userInfo.getIdentity();
                                //消息中心
                                int is_news = userInfo.getIs_news();
                                //发帖数
                                int weibo_num = userInfo.getWeibo_num();
                                //关注数
                                int follow_num = userInfo.getFollow_num();
                                //粉丝数
                                int fans_num = userInfo.getFans_num();
                                //勋章
                                List<String> my_medals = userInfo.getMy_medals();
                                // Writes into the same "user_id" file key by key; keys not written
                                // here, such as user_id and token, keep their saved values.
                                SharedPreferences.Editor edit = preferences.edit();
                                edit.putString("nickname", nickname);
                                edit.putString("avatar", avatar);
                                edit.putString("motto", motto);
                                edit.putInt("sex", sex);
                                edit.putInt("score", score);
                                edit.putString("money", String.valueOf(money));
                                // lv arrives as text and is stored as an int; parseInt throws
                                // NumberFormatException if it is not a plain decimal number.
                                edit.putInt("lv", Integer.parseInt(lv));
                                edit.putString("mobile", mobile);
                                edit.putString("promo", promo);
                                edit.putInt("identity", identity);
                                edit.putInt("is_news", is_news);
                                edit.putInt("weibo_num", weibo_num);
                                edit.putInt("follow_num", follow_num);
                                edit.putInt("fans_num", fans_num);
                                // Only the first three medals are kept; with two medals, medal_one
                                // and medal_two get them and medal_three gets null, which for
                                // SharedPreferences removes that key.
                                edit.putString("medal_one", my_medals.size() >= 1 ? my_medals.get(0) : null);
                                edit.putString("medal_two", my_medals.size() >= 2 ? my_medals.get(1) : null);
                                edit.putString("medal_three", my_medals.size() >= 3 ? my_medals.get(2) : null);
                                edit.putInt("mobile_bind", mobile_bind);
                                edit.putInt("wechat_bind", wechat_bind);
                                edit.putInt("qq_bind", qq_bind);
                                edit.putInt("ios_weibo_bind", ios_weibo_bind);
                                edit.putInt("android_weibo_bind", android_weibo_bind);
                                edit.putInt("safe_status", safe_status);
                                edit.putInt("certification_status", certification_status);
                                edit.putInt("is_signed", is_signed);
                                edit.putInt("next_reward_points", next_reward_points);
                                // commit writes synchronously, so the values are saved before the
                                // activity switch.
                                edit.commit();

                                //跳转到主页
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                                break;
                            case 90002:
                                T.showShort("token验证失败,跳转重新登录");
                                goLogin();
                                break;
                            default:
                                T.showShort("请求失败");
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                                break;
                        }
                    }
                });
    }

    /**
     * 判断token是否过期
     */
    public void getCheckToken() {
        // Checks the saved token; a network error opens main without clearing anything, so the
        // saved user is kept for the next launch.
        OkHttpUtils.post().url("https://www.appserver.example/index.php/api/user/CheckToken")
                .addParams("user_id", userId + "")
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort("请检查网络");
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onResponse(String response) {
                MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                switch (bean.getStatus()) {
                    case 200:
                        //token验证成功获取融云token并登录融云服务器
                        getRmToken();
                        break;
                    // Any non-200 status is treated as a lost session: the whole "user_id" file is
                    // cleared, userId becomes -1, an "exitLogin" event with value 0 is posted, and
                    // goMain then takes its no-user branch into main.
                    default:
                        //先清除保存的用户数据，之后不需要登录进去的界面,发出退出成功的通知
                        preferences.edit().clear().commit();
                        // 用户id
                        userId = -1;
                        EventBus.getDefault().post(0,"exitLogin");
                        //跳转主界面
                        goMain();
                        break;
                }
            }
        });
    }
}
