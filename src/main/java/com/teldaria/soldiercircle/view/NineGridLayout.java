/*
 * Abstract image grid. setUrlList replaces the children with up to nine ImageViews, one for each
 * URL in order, and hands each to displayImage, which subclasses implement to load it. Measure and
 * layout share columns and cellSize, both driven by the child count: four images use two columns,
 * any other count uses three, and a single image gets a double-width square. Clicks report the
 * index, that URL and the whole list to an optional listener.
 */
package com.teldaria.soldiercircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldaria.soldiercircle.utils.DensityUtil;

import java.util.List;

/**
 * 九宫格图片：最多 9 张，3 列（4 张时 2 列），单张图片占两格宽
 */
public abstract class NineGridLayout extends ViewGroup {

    /**
     * Click handlers read this field when clicked; URLs after the ninth get no view but stay in
     * the list passed to the listener.
     */
    private List<String> urlList;
    private onClickImage onClickImage;
    private int gap;

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DensityUtil.dip2px(context, 4);
    }

    /**
     * 加载一张图片
     */
    protected abstract void displayImage(ImageView imageView, String url);

    public void setOnClickImage(onClickImage onClickImage) {
        this.onClickImage = onClickImage;
    }

    public void setUrlList(List<String> list) {
        // Old views are removed first so repeated calls replace the images instead of adding to
        // them.
        removeAllViews();
        urlList = list;
        for (int i = 0; i < urlList.size() && i < 9; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickImage != null) {
                        onClickImage.onClickImage(position, urlList.get(position), urlList);
                    }
                }
            });
            addView(imageView);
            displayImage(imageView, urlList.get(i));
        }
        requestLayout();
    }

    private int columns() {
        // columns and cellSize depend on getChildCount, so they are only correct after setUrlList
        // has added the views.
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Three cells and two gaps fill the width: e.g. width 308 and gap 4 give (308-8)/3 = 100,
        // and a single image gets 100*2+4 = 204, covering two cells and the gap between them.
        int cell = (width - gap * 2) / 3;
        return getChildCount() == 1 ? cell * 2 + gap : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Ceiling division: 5 images in 3 columns give (5+2)/3 = 2 rows, and 4 images in 2 columns
        // also give 2.
        int rows = (count + columns() - 1) / columns();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Height counts gaps only between rows, and is 0 when there are no images.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column and row come from the index by remainder and division, e.g. index 4 of 5 goes
            // to column 1, row 1. With four images the cells stay one third wide, so two columns
            // leave the right third empty.
            int left = (i % columns()) * (cell + gap);
            int top = (i / columns()) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface onClickImage {
        void onClickImage(int position, String url, List<String> urlList);
    }
}
