/*
 * Shows the user's courses on two tabs, joined courses and downloaded courses, as fragments in a
 * pager linked to a tab layout. initView fills the parallel fragment and title lists, attaches the
 * adapter and links the tabs.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.fragment.mine.MyDownloadCourseFragment;
import com.teldaria.soldiercircle.fragment.mine.MyJoinCourseFragment;

import java.util.ArrayList;

/**
 * 我的课程
 */
public class MyCourseActivity extends BaseActivity {


    /**
     * These two lists are parallel: the title at index i labels the fragment at index i.
     */
    ArrayList<String> titleList = new ArrayList<>();
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.posts_tablayout)
    XTabLayout postsTablayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的课程");
        tvTitle.setTextColor(Color.parseColor("#000000"));
        ivBack.setImageResource(R.mipmap.back_black);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Insertion order sets page positions: joined courses at position 0, downloads at position
        // 1.
        fragmentList.add(new MyJoinCourseFragment());
        fragmentList.add(new MyDownloadCourseFragment());
        titleList.add("我的课程");
        titleList.add("我的下载");
        MPagerAdapter mPagerAdapter = new MPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mPagerAdapter);
        // This runs after setAdapter so the tab layout can build its tabs from the adapter's page
        // titles.
        postsTablayout.setupWithViewPager(vp);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class MPagerAdapter extends FragmentPagerAdapter {
        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a fragment only when the fragment manager has none for
            // that position, so each instance here is usually created once.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is fixed at 2 rather than read from the lists. If more items are
            // added, only the first two show. If fewer exist, getItem and getPageTitle throw
            // IndexOutOfBoundsException.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
