// Stand-in for the Umeng share SDK (com.umeng.socialize): a thumbnail; the share board shows names only, so no picture is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
