/*
 * Shows the stored balance and three ranking tabs, plus buttons that open related screens. Each
 * tab is its own MoneyListFragment, and a "type" argument set by the pager adapter tells it which
 * list to show. initView fills the fragment and title lists in the same order and links the pager
 * to the tab layout, which takes its tab titles from getPageTitle.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.fragment.mine.MoneyListFragment;
import com.teldaria.soldiercircle.utils.T;

import java.util.ArrayList;

public class MineMoneyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.posts_tablayout)
    XTabLayout postsTablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private SharedPreferences sp;
    private int userId;
    private String token;
    private String money;

    /**
     * Indexed in step with fragmentList and the pager positions.
     */
    ArrayList<String> titleList = new ArrayList<>();
    ArrayList<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_mine_money;
    }

    @Override
    public int setStatusBarColor() {
        // The light status bar flag makes the status bar icons dark so they stay visible on the
        // gray bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return getResources().getColor(R.color.gray_main);
    }

    @Override
    public void initView() {
        sp = getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId = sp.getInt("user_id", -1);
        token = sp.getString("token", null);
        // The balance comes from preferences, not the network, and shows "0" when nothing is
        // stored.
        money = sp.getString("money", "0");
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("我的兵圈币");
        tvTitle.setTextColor(getColor(R.color.black));
        homeTopBar.setBackgroundColor(getColor(R.color.white));
        tvMoney.setText(money);

        fragmentList.add(new MoneyListFragment());
        fragmentList.add(new MoneyListFragment());
        fragmentList.add(new MoneyListFragment());

        titleList.add("兵圈币日榜");
        titleList.add("兵圈币总榜");
        titleList.add("兵圈币周榜");

        // With three pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        vp.setOffscreenPageLimit(3);
        MPagerAdapter adapter = new MPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        postsTablayout.setupWithViewPager(vp);
    }

    @OnClick({R.id.iv_back, R.id.img_money_rule, R.id.online_recharge, R.id.btn_exchange, R.id.btn_lottery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_money_rule:
                startActivity(new Intent(MineMoneyActivity.this, MoneyDetailsActivityActivity.class));
                break;
            case R.id.online_recharge:
                startActivity(new Intent(MineMoneyActivity.this, AlipayActivity.class));
                break;
            case R.id.btn_exchange:
                // The exchange button only shows a toast and opens no screen.
                T.showShort("未开放");
                break;
            case R.id.btn_lottery:
                T.showShort("兵圈币乐园");
                startActivity(new Intent(MineMoneyActivity.this, MoneyParkActivity.class));
                break;
        }
    }

    class MPagerAdapter extends FragmentPagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The pager calls this only when it first needs a page. It returns the prebuilt fragment
         * for that index with a "type" argument attached. Positions map to types 0→1, 1→3 and 2→2,
         * so the middle tab gets type 3.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            if (position == 0) {
                bundle.putInt("type", 1);
            } else if (position == 1) {
                bundle.putInt("type", 3);
            } else {
                bundle.putInt("type", 2);
            }
            Fragment fragment = fragmentList.get(position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at 3, so it must match the sizes of fragmentList and titleList.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
