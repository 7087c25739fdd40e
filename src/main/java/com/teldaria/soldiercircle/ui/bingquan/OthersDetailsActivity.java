/*
 * Shows another user's profile. On start it reads the viewer's id and token from preferences and
 * posts them, with the profile's user name, to the userInfo endpoint. It then fills the header,
 * follow button, medals and counters from the reply. A successful reply also stores the profile's
 * weibo count and posts a refreshInfo event, and only then builds the two-tab pager, so the tab
 * fragments receive the profile id that the reply set. The follow button calls the dofollow
 * endpoint, and the message button opens a RongIM private chat using the id, nickname and avatar
 * kept from the reply.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.leau.utils.gson.GsonUtils;
import com.leau.utils.okhttp.OkHttpUtils;
import com.leau.utils.okhttp.callback.StringCallback;
import com.leau.utils.okhttp.request.RequestCall;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.MessageBean;
import com.teldaria.soldiercircle.bean.UserDetailsBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.fragment.bingquan.OthersDetailsHotFragment;
import com.teldaria.soldiercircle.fragment.bingquan.TopicFragment;
import com.teldaria.soldiercircle.fragment.bingquan.VideoFragment;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OthersDetailsActivity extends BaseActivity {

    @BindView(R.id.img_no_data)
    ImageView noData;
    @BindView(R.id.img_focus)
    ImageView imgFocus;
    @BindView(R.id.img_my_medal1)
    ImageView imgMyMedal1;
    @BindView(R.id.img_my_medal2)
    ImageView imgMyMedal2;
    @BindView(R.id.img_my_medal3)
    ImageView imgMyMedal3;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbar_tab;
    @BindView(R.id.head_img)
    CircleImageView headImg;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.user_lv)
    TextView userLv;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_topic_num)
    TextView tvTopicNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;

    /**
     * Created in initFragment, so it stays null until a reply arrives with status 200 and an
     * existing user.
     */
    PagerAdapter mPagerAdapter;
    private SharedPreferences sp;
    private String token;
    /**
     * The viewer's own id from preferences, -1 when none is stored; compared with otherId to hide
     * messaging to oneself.
     */
    private int userId;
    private String userName;
    /**
     * The profile's id taken from the reply; the follow request, the chat and the tab fragments'
     * arguments all read it.
     */
    private int otherId;
    private String otherNickname;
    private String otherIcon;
    /**
     * Set to 1 after a follow succeeds; otherwise it holds the value the server reported, where 0
     * means not yet followed.
     */
    private int is_follow;
    /**
     * The pending profile request, kept so onDestroy can cancel it.
     */
    private RequestCall build;
    private List<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_others_details;
    }

    @Override
    public int setStatusBarColor() {
        // 设置为亮色模式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 设置状态栏颜色
        return getResources().getColor(R.color.gray_main2);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the subscriber method below receives
        // posts tagged UserInfoFocusState for the activity's whole life.
        EventBus.getDefault().register(this);
        // Reads the preferences file named user_id: the viewer's id under user_id (default -1) and
        // the session token under token (default null); both go into every request this activity
        // sends.
        sp = getSharedPreferences("user_id", MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        // The name passed by the caller titles the toolbar and the nickname view at once, and it
        // is the only field the profile request uses to pick which user to load.
        userName = getIntent().getStringExtra("userName");
        mToolbar.setTitle(userName);
        nickName.setText(userName);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbar.setNavigationIcon(R.mipmap.back_black);
        requestUserInfo();
        // Keeps up to two pages on each side alive, so with two tabs neither fragment is destroyed
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * On a network failure the no-data image is shown, and clicking it closes the activity.
     */
    private void requestUserInfo() {
        build = OkHttpUtils.post()
                .url("https://api.example/index.php/api/Community/userInfo")
                .addParams("user_id", "" + userId)
                .addParams("token", token)
                .addParams("user_name", userName)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                noData.setVisibility(View.VISIBLE);
                T.showShort("请求失败");
            }

            @Override
            public void onResponse(String response) {
                UserDetailsBean bean = GsonUtils.deserialize(response, UserDetailsBean.class);
                // Status 200 with is_exist 0 means the profile was not found: the no-data image is
                // shown and no header or tabs are built. Any other status only shows the server
                // message.
                switch (bean.getStatus()) {
                    case 200:
                        if (bean.getUser_info().getIs_exist() == 0) {
                            noData.setVisibility(View.VISIBLE);
                            T.showShort("用户不存在");
                            return;
                        }
                        UserDetailsBean.UserInfoBean userInfo = bean.getUser_info();
                        int weibo_num = userInfo.getWeibo_num();
                        // commit writes the count synchronously before the refreshInfo event is
                        // posted, so a subscriber that reads weibo_num from the same preferences
                        // sees the new value.
                        sp.edit().putInt("weibo_num", weibo_num).commit();
                        EventBus.getDefault().post(1, "refreshInfo");
                        Glide.with(OthersDetailsActivity.this)
                                .load(userInfo.getAvatar())
                                .into(headImg);
                        // The level is shown with an L prefix; for example, lv 5 displays as L5.
                        userLv.setText("L" + userInfo.getLv());
                        is_follow = userInfo.getIs_follow();
                        // Only is_follow 0 shows and enables the follow image; any other value,
                        // such as 1, hides and disables it.
                        if (userInfo.getIs_follow() == 0)
                            imgFocus.setVisibility(View.VISIBLE);
                        else
                            imgFocus.setVisibility(View.GONE);
                        if (userInfo.getIs_follow() == 0)
                            imgFocus.setEnabled(true);
                        else
                            imgFocus.setEnabled(false);
                        String motto = userInfo.getMotto();
                        // An empty motto is replaced with a placeholder sentence.
                        tvSignature.setText(motto.length() == 0 ? "这个人很懒什么都没有留下" : motto);
                        tvTopicNum.setText(userInfo.getCollect_num() + "");
                        tvFocusNum.setText(userInfo.getIdol_num() + "");
                        tvFansNum.setText(userInfo.getFans_num() + "");
                        otherId = userInfo.getId();
                        otherNickname = userInfo.getNickname();
                        otherIcon = userInfo.getAvatar();
                        // The three medal slots take the first three URLs in order, and a missing
                        // slot loads null and falls back to a transparent color. With two medals,
                        // slots one and two show them and slot three stays blank. Medals beyond
                        // the third are not shown.
                        List<String> medals = userInfo.getUser_medals();
                        Glide.with(OthersDetailsActivity.this)
                                .load(medals.size() >= 1 ? medals.get(0) : null)
                                .error(R.color.transparent)
                                .into(imgMyMedal1);
                        Glide.with(OthersDetailsActivity.this)
                                .load(medals.size() >= 2 ? medals.get(1) : null)
                                .error(R.color.transparent)
                                .into(imgMyMedal2);
                        Glide.with(OthersDetailsActivity.this)
                                .load(medals.size() >= 3 ? medals.get(2) : null)
                                .error(R.color.transparent)
                                .into(imgMyMedal3);
                        // Viewing one's own profile hides the message button; the click handler
                        // checks the same condition again.
                        if (userId == otherId)
                            tvSendMsg.setVisibility(View.GONE);
                        else
                            tvSendMsg.setVisibility(View.VISIBLE);
                        // Tabs are built only here, after otherId is set, because the adapter
                        // copies otherId into each fragment's arguments.
                        initFragment();
                        break;
                    default:
                        T.showShort(bean.getMessage());
                        break;
                }
            }
        });
    }

    private void initFragment() {
        mFragments.add(new VideoFragment());
        mFragments.add(new VideoFragment());
        mFragments.add(new VideoFragment());
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // These two listeners link the pager and the tabs both ways: swiping selects the matching
        // tab, and tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbar_tab));
        toolbar_tab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    @OnClick({R.id.img_no_data, R.id.img_focus, R.id.tv_topic_num, R.id.tv_focus_num, R.id.tv_fans_num, R.id.tv_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The no-data image also acts as a close button after a failed or empty profile load.
            case R.id.img_no_data:
                finish();
                break;
            case R.id.img_focus:// 关注该用户
                requestFocus(otherId);
                break;
            case R.id.tv_send_msg:
                if (userId == otherId) {
                    T.showShort("不能给自己发私信");
                    return;
                }
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(OthersDetailsActivity.this, "" + otherId, otherNickname);
                    // The provider answers with this profile's id, nickname and avatar only when it
                    // is asked for this profile's id; any other id gets null. The cache refresh
                    // below then shows the same info in the chat.
                    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                        @Override
                        public UserInfo getUserInfo(String s) {
                            if (!s.equals("" + otherId)) return null;
                            return new UserInfo("" + otherId, otherNickname,
                                    Uri.parse(otherIcon));
                        }
                    }, true);
                }
                RongIM.getInstance().refreshUserInfoCache(new UserInfo("" + otherId, otherNickname,
                        Uri.parse(otherIcon)));
                break;
        }
    }

    /**
     * Shows a progress dialog for the request and dismisses it in both callbacks. On status 200 it
     * records is_follow as 1 and hides the follow image. Other statuses show the server message
     * and leave the button as it was. The operate value 1 is what is sent to follow a user.
     */
    public void requestFocus(int focusUserId) {
        SweetAlertDialog sdFocus = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        sdFocus.setTitleText("正在关注");
        sdFocus.show();
        OkHttpUtils.post()
                .url("https://api.example/index.php/api/Community/dofollow")
                .addParams("user_id", String.valueOf(userId))
                .addParams("token", token)
                .addParams("operate", "1")
                .addParams("operate_user_id", "" + focusUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        sdFocus.dismiss();
                        T.showShort("关注失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        MessageBean bean = GsonUtils.deserialize(response, MessageBean.class);
                        switch (bean.getStatus()) {
                            case 200:
                                is_follow = 1;
                                imgFocus.setVisibility(View.GONE);
                                T.showShort("关注成功");
                                break;
                            default:
                                T.showShort(bean.getMessage());
                                break;
                        }
                        sdFocus.dismiss();
                    }
                });
    }

    @Subscriber(tag = "UserInfoFocusState")
    public void resultFocusState(int position) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the shared video player whenever the activity stops, so any video that is
        // playing ends once the activity is no longer visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back key first; when it reports that it handled the key, the
        // activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the profile request if it is still pending and clears the reference, so a later
        // call finds nothing to cancel.
        if (build != null) {
            build.cancel();
            build = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two fixed tabs: position 0 creates OthersDetailsHotFragment and position 1 creates
     * TopicFragment, and each gets the profile's userName and otherId as arguments.
     * FragmentPagerAdapter calls getItem only when the fragment manager does not yet hold that
     * page's fragment, so the arguments carry otherId as it was at that moment.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            bundle.putString("userName", userName);
            bundle.putInt("otherId", otherId);
            if (position == 0) {
                fragment = new OthersDetailsHotFragment();
                fragment.setArguments(bundle);
            } else if (position == 1) {
                fragment = new TopicFragment();
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // This count must match the positions getItem handles, because any other position
            // returns a null fragment.
            return 2;
        }
    }
}
