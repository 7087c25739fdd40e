/*
 * Builds a vertical layout with a tab row of fixed height above a frame that stacks the content, a
 * translucent mask and a popup holder. setDropDownMenu must be called once before anything else,
 * because openMenu, closeMenu and setTabText all use the views it creates. currentTab holds the
 * index of the open tab and is shared by all three. Tab clicks switch between openMenu and
 * closeMenu, and a click on the mask closes the menu.
 */
package com.teldaria.soldiercircle.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;

import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签，点标签在内容上方展开对应的筛选视图，点遮罩收起
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabLayout;
    private FrameLayout popupLayout;
    private View maskView;
    /**
     * -1 means no menu is open; closeMenu and setTabText check for it before touching a tab view.
     */
    private int currentTab = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        Context context = getContext();
        tabLayout = new LinearLayout(context);
        tabLayout.setBackgroundColor(Color.WHITE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 44)));
        FrameLayout container = new FrameLayout(context);
        // Zero height with weight 1 lets the container take all the height left below the 44 dp
        // tab row.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        container.addView(contentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#88000000"));
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        // The order of adds is content, mask, popup, so each later view draws on top: the mask
        // dims the content and the popup sits above the mask.
        container.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        popupLayout = new FrameLayout(context);
        popupLayout.setVisibility(GONE);
        container.addView(popupLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Tabs and popup views are paired by index, so popupViews needs at least as many entries
        // as tabTexts or get(i) throws.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setTextColor(context.getColor(R.color.color_51));
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already open closes it; tapping any other tab opens
                    // that one directly.
                    if (currentTab == position) {
                        closeMenu();
                    } else {
                        openMenu(position);
                    }
                }
            });
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            popupViews.get(i).setBackgroundColor(Color.WHITE);
            popupLayout.addView(popupViews.get(i), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void openMenu(int position) {
        // Closing first restores the old tab's colour before the new tab is highlighted.
        closeMenu();
        currentTab = position;
        ((TextView) tabLayout.getChildAt(position)).setTextColor(getContext().getColor(R.color.blue_03));
        // Only the popup with the same index as the tab stays visible; all the others are hidden.
        for (int i = 0; i < popupLayout.getChildCount(); i++) {
            popupLayout.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        popupLayout.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    /**
     * 设置当前展开标签的文字
     */
    public void setTabText(String text) {
        // Does nothing while the menu is closed, so the caller must set the text before calling
        // closeMenu.
        if (currentTab != -1) {
            ((TextView) tabLayout.getChildAt(currentTab)).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTab != -1) {
            ((TextView) tabLayout.getChildAt(currentTab)).setTextColor(getContext().getColor(R.color.color_51));
        }
        popupLayout.setVisibility(GONE);
        maskView.setVisibility(GONE);
        // Reset only after the colour change, because that step still needs the old index.
        currentTab = -1;
    }
}
