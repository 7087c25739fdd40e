/*
 * Shows the six-tab posts page. onCreateView binds the tab strip and pager, onActivityCreated
 * attaches an adapter that builds one child fragment per title, and onDestroyView releases the
 * bindings. Index 2 builds a TopicFragment and index 5 a QuestionFragment; every other index
 * builds a HotFragment. Every page receives its own index as position and range 0, so the
 * HotFragment pages differ only by position (0, 1, 3 or 4).
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;

/**
 * 兵圈“帖子”页：推荐、热门、话题、图文、视频、问答。
 * 帖子页是 HotFragment（按 position 取类型），话题页和问答页列出全部（range 0）
 */
public class PostsFragment extends Fragment {
    @BindView(R.id.posts_tablayout)
    XTabLayout postsTablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    Unbinder unbinder;
    /**
     * getItem picks the page class by index. Reordering these labels without changing its index
     * checks would pair a label with the wrong fragment.
     */
    private String[] titles = {"推荐", "热门", "话题", "图文", "视频", "问答"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posts, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment f;
                if (position == 2) {
                    f = new TopicFragment();
                } else if (position == 5) {
                    f = new QuestionFragment();
                } else {
                    f = new HotFragment();
                }
                // All pages get the same two arguments, topic and question pages included. For the
                // HotFragment at index 0, range 0 here versus 1 on the follow page is the only
                // difference.
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("range", 0);
                f.setArguments(bundle);
                return f;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Connects the tabs to the pager so each tab shows getPageTitle for its index.
        postsTablayout.setupWithViewPager(vp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
