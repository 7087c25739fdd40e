/*
 * Caches JSON arrays on disk with an expiry time. get creates an ACache folder inside the app
 * cache directory, and put writes one file per key with the expiry instant in milliseconds on its
 * first line and the array text on its second. getAsJSONArray reads that pair back and deletes the
 * file once the instant has passed.
 */
package com.teldaria.soldiercircle.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 带过期时间的文件缓存，每个 key 一个文件：第一行为过期时刻(毫秒)，第二行为内容
 */
public class ACache {

    private File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        return new ACache(dir);
    }

    /**
     * @param saveTime 保存时长(秒)
     */
    public void put(String key, JSONArray value, int saveTime) {
        try {
            FileWriter writer = new FileWriter(new File(dir, key));
            // saveTime is in seconds, and multiplying by 1000L makes the sum a long, e.g. 3600
            // stores the current time plus 3,600,000 ms.
            writer.write((System.currentTimeMillis() + saveTime * 1000L) + "\n" + value.toString());
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存或已过期时返回 null
     */
    public JSONArray getAsJSONArray(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            long deadline = Long.parseLong(reader.readLine());
            String value = reader.readLine();
            reader.close();
            // Expiry is checked only here, so a stale file stays on disk until someone reads it.
            if (System.currentTimeMillis() > deadline) {
                file.delete();
                return null;
            }
            // The second line must be JSON array text; a JSONException gives null just like a
            // missing or expired entry.
            return new JSONArray(value);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
