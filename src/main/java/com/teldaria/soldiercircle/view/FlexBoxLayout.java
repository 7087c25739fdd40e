/*
 * Flow layout: children are measured against the available width and then placed left to right,
 * with horizontalSpace between them. A child moves to a new row when it would pass the right
 * padding. The same routine computes the height during measure and places the children during
 * layout, so both passes agree. The spacing setters take dp, convert them to pixels and request a
 * new layout.
 */
package com.teldaria.soldiercircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teldaria.soldiercircle.utils.DensityUtil;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行
 */
public class FlexBoxLayout extends ViewGroup {

    private int horizontalSpace;
    private int verticalSpace;

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 水平间距(dp)
     */
    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = DensityUtil.dip2px(getContext(), horizontalSpace);
        requestLayout();
    }

    /**
     * 垂直间距(dp)
     */
    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = DensityUtil.dip2px(getContext(), verticalSpace);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST width caps each child at the parent's width, and an UNSPECIFIED height lets
        // children take their natural height; both are combined with each child's layout params.
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the spec size in every mode, and the height is whatever the row walk adds
        // up to.
        setMeasuredDimension(width, layoutChildren(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(r - l, true);
    }

    /**
     * 逐个排列子控件，返回总高度
     */
    private int layoutChildren(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child moves to a new row only if it is not first in its row, so a child wider than
            // the row still gets placed on a row of its own.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                // The next row starts below the tallest child of the previous row plus
                // verticalSpace.
                y += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            // Example with width 300, no padding, children 100 wide and spacing 10: the third
            // child would start at 220 and end at 320, so it wraps, giving two per row.
            x += w + horizontalSpace;
            lineHeight = Math.max(lineHeight, h);
        }
        // With no visible children, this is just the top padding plus the bottom padding.
        return y + lineHeight + getPaddingBottom();
    }
}
