/*
 * What the picker screens call to draw a local image path into an ImageView.
 */
package com.teldaria.soldiercircle.upload;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载器：选择器用它显示本地图片
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
