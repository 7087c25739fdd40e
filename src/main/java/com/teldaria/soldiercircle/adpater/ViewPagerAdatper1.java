/*
 * Adds tab titles, matched by position, to the View pager adapter.
 */
package com.teldaria.soldiercircle.adpater;

import android.view.View;

import java.util.List;

/**
 * 带标题（给 TabLayout）的 View 页适配器
 */
public class ViewPagerAdatper1 extends ViewPagerAdatper {
    private List<String> titleList;

    public ViewPagerAdatper1(List<View> mViewList, List<String> titleList) {
        super(mViewList);
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList must be at least as long as the page list, or this throws for the later pages.
        return titleList.get(position);
    }
}
