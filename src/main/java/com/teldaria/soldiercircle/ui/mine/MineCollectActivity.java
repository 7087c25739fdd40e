/*
 * Shows the user's collections as three swipeable tabs, with news, posts and jobs each in its own
 * fragment. initView fills fragmentList and titleList in matching order and builds MPagerAdapter
 * over them. It then links the XTabLayout to the ViewPager so that tab labels come from
 * getPageTitle. Only the back arrow is handled in this class.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.teldaria.soldiercircle.fragment.mine.CollectHotFragment;
import com.teldaria.soldiercircle.fragment.mine.MyJobFragment;
import com.teldaria.soldiercircle.fragment.mine.MyNewsFragment;

import java.util.ArrayList;

public class MineCollectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_top_bar)
    RelativeLayout homeTopBar;
    @BindView(R.id.posts_tablayout)
    XTabLayout postsTablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * titleList and fragmentList are parallel: the entry at position n in titleList labels the
     * fragment at position n, so both must be filled in the same order.
     */
    ArrayList<String> titleList=new ArrayList<>();
    ArrayList<Fragment> fragmentList=new ArrayList<>();
    private SharedPreferences sp;
    private String token;
    private int userId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_mine_collect;
    }

    @Override
    public void initView() {
        fragmentList.add(new MyNewsFragment());
        fragmentList.add(new CollectHotFragment());
        fragmentList.add(new MyJobFragment());
        sp=getSharedPreferences("user_id", Context.MODE_PRIVATE);
        userId=sp.getInt("user_id",-1);
        token= sp.getString("token", null);
        ivBack.setImageResource(R.mipmap.white_back);
        tvTitle.setText("我的收藏");
        homeTopBar.setBackgroundColor(getColor(R.color.title_color));
        titleList.add("资讯");
        titleList.add("帖子");
        titleList.add("岗位");
        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // count and page titles.
        MPagerAdapter mPagerAdapter=new MPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mPagerAdapter);
        postsTablayout.setupWithViewPager(vp);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
    /**
     * Inner class so it can read the activity's two lists directly. FragmentPagerAdapter keeps
     * created fragments in the FragmentManager and calls getItem only for a page that has none
     * yet.
     */
    class MPagerAdapter extends FragmentPagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match the three entries in each list. Adding a tab means changing this
            // count too, or pages are skipped or getItem and getPageTitle read past the lists.
            return 3;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
