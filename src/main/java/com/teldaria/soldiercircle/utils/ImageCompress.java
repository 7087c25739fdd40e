/*
 * Decodes an image from a content Uri so it fits within a maximum width and height. A first pass
 * reads only the size, a power-of-two sample size shrinks the real decode, and a final scaled copy
 * fixes any remaining excess while keeping the aspect ratio.
 */
package com.teldaria.soldiercircle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 按最大宽高压缩图片
 */
public class ImageCompress {

    public Bitmap compressFromUri(Context context, CompressOptions options) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
            // are decoded.
            decode(context, options.uri, opts);
            int sampleSize = 1;
            // Doubles the sample while one more halving would still reach a limit. Example:
            // 4000x3000 with a 1000x1000 limit; 4000/2 and 4000/4 meet it, but 4000/8 and 3000/8
            // do not, so the sample is 4 and the decode is about 1000x750.
            while (opts.outWidth / (sampleSize * 2) >= options.maxWidth
                    || opts.outHeight / (sampleSize * 2) >= options.maxHeight) {
                sampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sampleSize;
            Bitmap bitmap = decode(context, options.uri, opts);
            // The smaller ratio is applied only when it is below 1; for the 1000x750 example it is
            // 1, so there is no extra scaling.
            float scale = Math.min((float) options.maxWidth / bitmap.getWidth(), (float) options.maxHeight / bitmap.getHeight());
            if (scale < 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens a new stream on every call, because each decode uses up its stream.
     */
    private Bitmap decode(Context context, Uri uri, BitmapFactory.Options opts) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * maxWidth and maxHeight must be positive; a zero limit keeps the sampling condition true.
     */
    public static class CompressOptions {
        public Uri uri;
        public int maxWidth;
        public int maxHeight;
    }
}
