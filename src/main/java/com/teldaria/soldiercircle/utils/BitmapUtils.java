/*
 * Two image helpers: one takes the last path segment as a file name, and the other reads a photo's
 * EXIF orientation and rotates the bitmap to match it.
 */
package com.teldaria.soldiercircle.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 路径中的文件名
     */
    public static String fileName(String path) {
        // lastIndexOf gives -1 when there is no slash, so +1 yields 0 and the whole path is
        // returned; a trailing slash gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 按照片 EXIF 中的方向旋转图片
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        // If EXIF reading fails, or the orientation is not one of the three plain rotations
        // (mirrored values included), degree stays 0 and the bitmap is returned as it is.
        int degree = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Makes a filtered, rotated full-size copy; for 90 or 270 degrees the width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
