/*
 * Shows a swipeable guide of full-screen text pages, built in code from PAGES rather than
 * inflated, then leads on to MainActivity. initView fills the ViewPager through ViewPagerAdatper
 * and ties the enter button's visibility to the selected page. Tapping the button opens
 * MainActivity and finishes this activity, so Back from there does not return here.
 */
package com.teldaria.soldiercircle.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ViewPagerAdatper;
import com.teldaria.soldiercircle.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 首次启动的引导页，最后一页进入主页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.btn_enter)
    Button btnEnter;

    /**
     * There is one page per entry, and the array's length also decides which page shows the enter
     * button.
     */
    private static final String[] PAGES = {"兵圈：战友的家", "资讯 · 招聘 · 教育", "课程 · 练习 · 商城"};

    @Override
    public int getLayoutID() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        List<View> views = new ArrayList<>();
        for (String text : PAGES) {
            TextView page = new TextView(this);
            page.setGravity(Gravity.CENTER);
            // setTextSize without a unit treats 24 as scaled pixels.
            page.setTextSize(24);
            page.setTextColor(getColor(R.color.white));
            page.setBackgroundColor(getColor(R.color.title_color));
            page.setText(text);
            views.add(page);
        }
        vpGuide.setAdapter(new ViewPagerAdatper(views));
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages the button shows only at position 2, and swiping back to 1
                // hides it again. onPageSelected is not called for the first page shown, so the
                // button's state before any swipe comes from the layout.
                btnEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
