/*
 * Pages through a copy of the images received under EXTRA_IMAGE_ITEMS, opening at
 * EXTRA_SELECTED_IMAGE_POSITION, and lets the user delete the shown one. Both the back icon and
 * deleting the last image go through onBackPressed, which always sets RESULT_OK with the remaining
 * list under the same key. The title shows the 1-based page over the current count.
 */
package com.teldaria.soldiercircle.upload;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;

import java.util.ArrayList;

/**
 * 预览已选图片，可删除；返回时把剩下的图片带回（extra_image_items）
 */
public class ImagePreviewDelActivity extends BaseActivity {

    private ArrayList<ImageItem> images;
    private ViewPager vpImages;
    private TextView tvTitle;

    @Override
    public int getLayoutID() {
        return R.layout.picker_activity_preview;
    }

    @Override
    public void initView() {
        // Copied so deletions here do not alter the list object taken from the intent.
        images = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS));
        tvTitle = findViewById(R.id.tv_title);
        vpImages = findViewById(R.id.vp_images);
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a fresh ImageView added here and removed in destroyItem;
                // isViewFromObject matches them by identity.
                ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this,
                        images.get(position).path, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
                // deleted image does not stay on screen.
                return POSITION_NONE;
            }
        });
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // false jumps without a scroll animation; a missing extra opens page 0.
        vpImages.setCurrentItem(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0), false);
        showTitle();
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three images on index 2, deleting leaves two; after the notify the pager
                // shows the last remaining page and the title reads 2/2.
                images.remove(vpImages.getCurrentItem());
                if (images.size() == 0) {
                    onBackPressed();
                } else {
                    vpImages.getAdapter().notifyDataSetChanged();
                    showTitle();
                }
            }
        });
    }

    private void showTitle() {
        // Index 0 of 4 shows 1/4.
        tvTitle.setText((vpImages.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
