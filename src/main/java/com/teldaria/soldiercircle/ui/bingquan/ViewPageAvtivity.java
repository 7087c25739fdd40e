/*
 * Shows a list of image URLs from the intent as swipeable full-screen pages, opening at the
 * requested index. The pager's adapter builds a new ImageView per page, loads it through Glide
 * with a placeholder, and removes it when the pager discards the page.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;

import java.util.List;

/**
 * 全屏看图：左右滑动，从点开的那张开始（"list" 图片地址，"position" 下标）
 */
public class ViewPageAvtivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutID() {
        return R.layout.activity_view_page;
    }

    @Override
    public int setStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public void initView() {
        final List<String> list = getIntent().getStringArrayListExtra("list");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPageAvtivity.this);
                Glide.with(ViewPageAvtivity.this).load(list.get(position)).placeholder(R.mipmap.placeholder_img).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView in instantiateItem.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the page exists; ViewPager clamps an out-of-range index, so
        // position 5 with three images opens the last one.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
