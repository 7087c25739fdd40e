/*
 * Shows a tabbed pager of course lists, one tab for each category passed in the "courseList"
 * serializable extra. initView swaps titleList for that extra and attaches an MPagerAdapter built
 * on the support fragment manager. It then links the tab layout to the pager so the tab labels
 * come from getPageTitle. Each page is a new CourseListFragment that gets its category id as the
 * "param" argument.
 */
package com.teldaria.soldiercircle.ui.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.CategoryBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.fragment.find.CourseListFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * The empty starting list is replaced in initView, so the pager's size and labels come
     * entirely from the intent extra.
     */
    private List<CategoryBean.DataBean.SecondTypesBean.CategorysBean> titleList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_course;
    }

    @Override
    public void initView() {
        // The cast is unchecked: the caller must put a serializable List of CategorysBean under
        // "courseList".
        titleList = (List<CategoryBean.DataBean.SecondTypesBean.CategorysBean>) getIntent().getSerializableExtra("courseList");
        MPagerAdapter mPagerAdapter = new MPagerAdapter(getActivity().getSupportFragmentManager());
        vp.setAdapter(mPagerAdapter);
        tablayout.setupWithViewPager(vp);
        // The back icon closes the screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * FragmentPagerAdapter keeps fragments it has created in the fragment manager, so getItem runs
     * only for a position that has no fragment yet.
     */
    class MPagerAdapter extends FragmentPagerAdapter {

        public MPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CourseListFragment fragment = new CourseListFragment();
            Bundle mBundle = new Bundle();
            // The page position indexes titleList, so page 0 lists courses for the id of the first
            // category passed in.
            mBundle.putInt("param", titleList.get(position).getId());
            fragment.setArguments(mBundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Tab count equals the number of categories, so an empty extra list shows no pages.
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the tab label that setupWithViewPager reads for each position.
            return titleList.get(position).getName();
        }
    }
}
