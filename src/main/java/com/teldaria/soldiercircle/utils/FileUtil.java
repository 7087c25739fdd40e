/*
 * Saves a bitmap as a JPEG at quality 90 in the app cache directory under the given name and
 * returns the file's absolute path.
 */
package com.teldaria.soldiercircle.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 图片以 JPEG 存入缓存目录，返回文件路径
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even after an IOException, and an existing file with the same name
        // is overwritten.
        return file.getAbsolutePath();
    }
}
