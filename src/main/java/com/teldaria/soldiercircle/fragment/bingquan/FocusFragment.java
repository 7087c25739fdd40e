/*
 * Builds the two-tab follow page. onCreateView inflates the layout and binds the tab strip and
 * pager. onActivityCreated then attaches the pager adapter, after those bound fields exist. Page 0
 * is a HotFragment given position 0 and range 1, and page 1 is a UserFragment. onDestroyView
 * releases the bindings, so the view fields stay null until the next onCreateView.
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
 * 兵圈“关注”页：关注的人发的帖子（range 1）和关注的用户
 */
public class FocusFragment extends Fragment {
    @BindView(R.id.focus_tablayout)
    XTabLayout focusTablayout;
    @BindView(R.id.focus_vp)
    ViewPager focusVp;
    Unbinder unbinder;
    /**
     * These are the tab labels in page order. Their count is the adapter's page count, so a third
     * label would add a page that getItem turns into another HotFragment.
     */
    private String[] titles = {"帖子", "用户"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_focus, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getChildFragmentManager makes the pages children of this fragment, so their lifecycle
        // follows this fragment rather than the activity.
        focusVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Only index 1 gets the user list; every other index falls through to the post
                // list with fixed arguments.
                if (position == 1) {
                    return new UserFragment();
                }
                Fragment f = new HotFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putInt("range", 1);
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
        // Runs after setAdapter, linking the tabs to the pages so each tab label comes from
        // getPageTitle.
        focusTablayout.setupWithViewPager(focusVp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
