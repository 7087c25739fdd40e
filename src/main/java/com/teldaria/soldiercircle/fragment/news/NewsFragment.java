/*
 * Top-level news screen: a ViewPager with three fixed tab fragments, a header row for each tab, a
 * search button, and an arrow icon under the header of the page being shown. The tab fragments are
 * created in onCreateView, while the pager adapter that serves them is attached only in
 * onActivityCreated, after the list has been filled. Page swipes and header clicks both move the
 * arrow, so the arrow follows the current page however that page was reached.
 */
package com.teldaria.soldiercircle.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.ui.news.SearchNewsActivity;

import java.util.ArrayList;

public class NewsFragment extends Fragment {

    @BindView(R.id.news_vp)
    ViewPager newsVp;
    @BindView(R.id.rl_news)
    RelativeLayout rlNews;
    @BindView(R.id.rl_job)
    RelativeLayout rlJob;
    @BindView(R.id.rl_xl)
    RelativeLayout rlXl;
    @BindView(R.id.iv_arrow_01)
    ImageView ivArrow01;
    @BindView(R.id.iv_arrow_02)
    ImageView ivArrow02;
    @BindView(R.id.iv_arrow_03)
    ImageView ivArrow03;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_type_one)
    TextView tvTypeOne;
    @BindView(R.id.tv_type_two)
    TextView tvTypeTwo;
    Unbinder unbinder;
    /**
     * The three tab pages in pager order: position 0 is TabOneFragment, 1 is TabTwoFragment and 2
     * is TabThreeFragment, matching the rl_news, rl_job and rl_xl headers.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    private TabOneFragment oneTab;
    private TabTwoFragment twoTab;
    private TabThreeFragment threeTab;
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // Cleared first so that a view rebuilt on the same instance still has exactly three
        // entries, not six.
        fragmentList.clear();
        fragmentList.add(new TabOneFragment());
        fragmentList.add(new TabTwoFragment());
        fragmentList.add(new TabThreeFragment());
        //监听viewpager中fragment的切换
        newsVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one arrow shows an image, and setImageResource(0) clears the other two;
                // no position beyond 2 occurs with three pages.
                switch (position) {
                    case 0:
                        ivArrow01.setImageResource(R.mipmap.arrow);
                        ivArrow02.setImageResource(0);
                        ivArrow03.setImageResource(0);
                        break;
                    case 1:
                        ivArrow01.setImageResource(0);
                        ivArrow02.setImageResource(R.mipmap.arrow);
                        ivArrow03.setImageResource(0);
                        break;
                    case 2:
                        ivArrow01.setImageResource(0);
                        ivArrow02.setImageResource(0);
                        ivArrow03.setImageResource(R.mipmap.arrow);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MPagerAdapter mPagerAdapter = new MPagerAdapter(getChildFragmentManager());
        // A limit of 3 covers both neighbours of any of the three pages, so no tab's view is
        // destroyed while switching between them.
        newsVp.setOffscreenPageLimit(3);
        newsVp.setAdapter(mPagerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_search, R.id.rl_news, R.id.rl_job, R.id.rl_xl})
    public void onViewClicked(View view) {
        // Header clicks jump to the page and also set the arrow directly, giving the same arrow
        // state that onPageSelected sets for swipes.
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchNewsActivity.class));
                break;
            case R.id.rl_news:
                newsVp.setCurrentItem(0);
                ivArrow01.setImageResource(R.mipmap.arrow);
                ivArrow02.setImageResource(0);
                ivArrow03.setImageResource(0);
                break;
            case R.id.rl_job:
                newsVp.setCurrentItem(1);
                ivArrow01.setImageResource(0);
                ivArrow02.setImageResource(R.mipmap.arrow);
                ivArrow03.setImageResource(0);
                break;
            case R.id.rl_xl:
                newsVp.setCurrentItem(2);
                ivArrow01.setImageResource(0);
                ivArrow02.setImageResource(0);
                ivArrow03.setImageResource(R.mipmap.arrow);
                break;
        }
    }

    //适配数据
    class MPagerAdapter extends FragmentPagerAdapter {
        /**
         * Receives the child fragment manager from onActivityCreated, so the tab fragments are
         * owned by this fragment.
         */
        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when no fragment for that position is
            // already attached, so the preset instance from fragmentList is handed over rather
            // than a new one.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }
}
