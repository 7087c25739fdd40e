/*
 * Concrete grid that loads each URL into its cell with Glide, showing a placeholder until the
 * image arrives; setUrlList calls this hook for every new ImageView.
 */
package com.teldaria.soldiercircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;

/**
 * 用Glide加载图片的九宫格
 */
public class NineGridTestLayout extends NineGridLayout {

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void displayImage(ImageView imageView, String url) {
        Glide.with(getContext()).load(url).placeholder(R.mipmap.placeholder_img).into(imageView);
    }
}
