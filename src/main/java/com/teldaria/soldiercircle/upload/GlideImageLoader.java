/*
 * Implements ImageLoader with Glide, wrapping the path in a file URI and showing one placeholder
 * while loading and on error.
 */
package com.teldaria.soldiercircle.upload;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teldaria.soldiercircle.R;

import java.io.File;

/**
 * 用 Glide 显示本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // path is a filesystem path, since it becomes a File; ALL caches source and result on
        // disk.
        Glide.with(context)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.mipmap.placeholder_img)
                .error(R.mipmap.placeholder_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
