/*
 * Shows the profile screen from values cached in the "user_id" preferences file. initView reads
 * every value into fields and then shows either a login row (no stored user id) or the avatar,
 * nickname, medals, sign-in state, counts, points and coin balance. One click handler opens the
 * screen for each menu row, but when logged out it shows a toast instead for every row except the
 * login row. EventBus messages keep the screen current: avatar and nickname changes are also
 * written back to preferences, while logout and refresh signals re-run initView. Registering in
 * onActivityCreated and unregistering in onDestroyView means events are handled only while the
 * views are bound.
 */
package com.teldaria.soldiercircle.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.UserInfoBean;
import com.teldaria.soldiercircle.ui.LoginActivity;
import com.teldaria.soldiercircle.ui.bingquan.OthersDetailsActivity;
import com.teldaria.soldiercircle.ui.find.AllOrderActivity;
import com.teldaria.soldiercircle.ui.mine.AwardActivity;
import com.teldaria.soldiercircle.ui.mine.FeedbackActivity;
import com.teldaria.soldiercircle.ui.mine.MemberActivity;
import com.teldaria.soldiercircle.ui.mine.MessageNoticeActivity;
import com.teldaria.soldiercircle.ui.mine.MineCollectActivity;
import com.teldaria.soldiercircle.ui.mine.MineFansActivity;
import com.teldaria.soldiercircle.ui.mine.MineFocusActivity;
import com.teldaria.soldiercircle.ui.mine.MineMoneyActivity;
import com.teldaria.soldiercircle.ui.mine.MineScoreActivity;
import com.teldaria.soldiercircle.ui.mine.MyCourseActivity;
import com.teldaria.soldiercircle.ui.mine.MyHonorActivity;
import com.teldaria.soldiercircle.ui.mine.ServiceActivity;
import com.teldaria.soldiercircle.ui.mine.SettingActivity;
import com.teldaria.soldiercircle.utils.T;
import com.teldaria.soldiercircle.view.CircleImageView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description : 我的页面
 */
public class MineFragment extends Fragment {
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_add_integral)
    TextView tvAddIntegral;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.img_my_medal1)
    ImageView imgMyMedal1;
    @BindView(R.id.img_my_medal2)
    ImageView imgMyMedal2;
    @BindView(R.id.img_my_medal3)
    ImageView imgMyMedal3;
    @BindView(R.id.tv_topic_num)
    TextView tvTopicNum;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.tv_bq_money)
    TextView tvBqMoney;
    @BindView(R.id.ll_user_login)
    LinearLayout ll_user_login;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which releases the
     * bound view fields.
     */
    Unbinder unbinder;

    private String head, motto, nickname, money;
    private String medalOne, medalTwo, medalThree;
    /**
     * Snapshot of preference values taken by the last initView call; the counts feed the number
     * labels, and isSigned picks the sign-in label.
     */
    private int isSigned, rewardScore, weiboNum, followNum, fansNum, score;
    private SharedPreferences sp;
    private List<UserInfoBean> list;
    /**
     * -1 means no stored login; the click handler and initView both branch on this cached value,
     * so it only changes when initView runs again.
     */
    private int userId;
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding happens before the view is returned, so every @BindView field is set by the time
        // onActivityCreated calls initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // MyJobFragment opens the same preferences file and reads the same "user_id" and "token"
        // keys.
        sp = getActivity().getSharedPreferences("user_id", Context.MODE_PRIVATE);
        initView();
    }

    /**
     * Re-reads all cached profile values and redraws both layouts; it runs on first display and
     * again on the exitLogin and refreshInfo events, so each branch must set its visibility and
     * texts fully.
     */
    private void initView() {

        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        head = sp.getString("avatar", null);

        sp.getInt("lv", 0);

        // Nickname and motto default to "" rather than null, so setText and motto.length() below
        // always get a string.
        nickname = sp.getString("nickname", "");
        medalOne = sp.getString("medal_one", null);
        medalTwo = sp.getString("medal_two", null);
        medalThree = sp.getString("medal_three", null);
        motto = sp.getString("motto", "");

        isSigned = sp.getInt("is_signed", -1);
        rewardScore = sp.getInt("next_reward_points", 0);

        weiboNum = sp.getInt("weibo_num", 0);
        followNum = sp.getInt("follow_num", 0);
        fansNum = sp.getInt("fans_num", 0);
        score = sp.getInt("score", 0);
        money = sp.getString("money", "0");

        // When preferences hold no user_id, the info block is hidden and the login row shown; only
        // the points and coin labels are reset here, because the other counts sit inside the
        // hidden block.
        if (userId == -1) {//未登录
            ll_user_login.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.GONE);
            tvIntegralNum.setText("0" + " 积分");
            tvBqMoney.setText("0 兵圈币");
        } else {//已登录
            ll_user_login.setVisibility(View.GONE);
            llUserInfo.setVisibility(View.VISIBLE);
            Glide.with(this).load(head).into(userHead);
            userName.setText(nickname);
            // A failed medal load shows a transparent colour, so an empty medal slot stays blank
            // instead of showing an error image.
            Glide.with(this).load(medalOne).error(R.color.transparent).into(imgMyMedal1);
            Glide.with(this).load(medalTwo).error(R.color.transparent).into(imgMyMedal2);
            Glide.with(this).load(medalThree).error(R.color.transparent).into(imgMyMedal3);

            // Only 0 counts as not signed; with next_reward_points 5 the label reads "+5积分". Any
            // other value, including the -1 default, shows the signed label and an empty reward
            // text.
            if (isSigned == 0) {//未签到
                tvSign.setText("签到");
                tvAddIntegral.setText("+" + rewardScore + "积分");
            } else {
                tvSign.setText("已签到");
                tvAddIntegral.setText("");
            }
            // An empty motto is replaced by a placeholder sentence.
            tvSignature.setText(motto.length() == 0 ? "这个人很懒什么都没有留下" : motto);
            // The + "" turns the int into a String; passing the bare int to setText would make it
            // look up a string resource by that id.
            tvTopicNum.setText(weiboNum + "");
            tvFocusNum.setText(followNum + "");
            tvFansNum.setText(fansNum + "");
            tvIntegralNum.setText(score + " 积分");
            tvBqMoney.setText(money + " 兵圈币");
        }

    }


    /**
     * One handler for all listed ids; ButterKnife attaches the listeners when bind runs in
     * onCreateView.
     */
    @OnClick({R.id.rl_my_message, R.id.ll_topic, R.id.ll_focus, R.id.ll_fans, R.id.ll_score, R.id.ll_money, R.id.rl_sign, R.id.ll_user_login, R.id.rl_my_order,
            R.id.rl_my_lesson, R.id.rl_my_collect, R.id.rl_my_medal, R.id.rl_my_recommend, R.id.rl_my_vip, R.id.rl_my_service, R.id.rl_my_feedback, R.id.rl_my_setting, R.id.user_head})
    public void onViewClicked(View view) {
        // Each case except ll_user_login returns early with the "请先登录" toast when userId is -1.
        switch (view.getId()) {
            case R.id.rl_my_message:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MessageNoticeActivity.class));
                break;
            // The topic count and the avatar both open the user detail screen, passing the cached
            // nickname as "userName".
            case R.id.ll_topic:
            case R.id.user_head:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                Intent intent = new Intent(getActivity(), OthersDetailsActivity.class);
                intent.putExtra("userName", nickname);
                startActivity(intent);
                break;
            case R.id.ll_focus:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MineFocusActivity.class));
                break;
            case R.id.ll_fans:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MineFansActivity.class));
                break;
            case R.id.ll_money:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MineMoneyActivity.class));
                break;
            case R.id.rl_sign:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                // The sign row and the points row open the same screen and differ only in the
                // "signed" extra: 0 from here, 1 from ll_score.
                startActivity(new Intent(getActivity(), MineScoreActivity.class).putExtra("signed", 0));
                break;
            case R.id.ll_user_login:
                // No login check here, because this row is only visible when userId is -1.
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_score:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MineScoreActivity.class).putExtra("signed", 1));
                break;
            case R.id.rl_my_order:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), AllOrderActivity.class));
                break;
            case R.id.rl_my_lesson:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MyCourseActivity.class));
                break;
            case R.id.rl_my_collect:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MineCollectActivity.class));
                break;
            case R.id.rl_my_medal:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MyHonorActivity.class));
                break;
            case R.id.rl_my_recommend:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), AwardActivity.class));
                break;
            case R.id.rl_my_vip:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MemberActivity.class));
                break;
            case R.id.rl_my_service:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), ServiceActivity.class));
                break;
            case R.id.rl_my_feedback:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.rl_my_setting:
                if (userId == -1) {
                    T.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    //接收通知修改头像
    @Subscriber(tag = "ChangeHead")
    public void receiveUserHead(String s) {
        // The new avatar is also stored under "avatar" so a later initView, such as one triggered
        // by refreshInfo, keeps showing it; commit writes synchronously.
        Glide.with(this).load(s).into(userHead);
        sp.edit().putString("avatar", s).commit();
        head = s;
    }


    //接收通知修改昵称
    @Subscriber(tag = "ChangeName")
    public void receiveUserName(String s) {
        // Keeping the nickname field in step matters because the topic and avatar clicks pass it
        // to the detail screen.
        userName.setText(s);
        sp.edit().putString("nickname", s).commit();
        nickname = s;
    }

    //接收退出登录信号
    @Subscriber(tag = "exitLogin")
    public void receiveExitLogin(int type) {
        // The int payload is ignored; the whole screen is rebuilt from whatever the preferences
        // now hold.
        initView();
    }

    //接收更新个人数据信号
    @Subscriber(tag = "refreshInfo")
    public void receiveRefreshInfo(int type) {
        initView();
    }

    //接收刷新兵圈币信号
    @Subscriber(tag = "refreshMoney")
    public void refreshMoney(String money) {
        // The event's own argument is not used; the balance is re-read from preferences, so the
        // sender has to store "money" before posting.
        this.money = sp.getString("money", "0");
        tvBqMoney.setText(this.money + " 兵圈币");
    }

    //接收刷新关注信号
    @Subscriber(tag = "refreshFocus")
    public void refreshFocus(String focus) {
        // As with money, the count comes from preferences under "follow_num", not from the event
        // argument.
        followNum = sp.getInt("follow_num", 0);
        tvFocusNum.setText(followNum + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are released; unregistering right after stops further
        // events from reaching them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
