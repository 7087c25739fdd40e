// Stand-in for the Umeng share SDK (com.umeng.socialize): a share board listing the platforms; a choice is recorded and reported as shared.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /**
     * Every share made so far, oldest first.
     */
    public static final List<Share> shares = new ArrayList<>();

    private Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        // The library opens its own share board and reports the outcome from the chosen platform's
        // app, whereas here a choice is only recorded in shares and reported at once through
        // onStart and onResult as a success.
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA platform = platforms[which];
                shares.add(new Share(platform, media.url, media.title));
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onResult(platform);
                }
            }
        }).show();
    }

    public static class Share {
        public final SHARE_MEDIA platform;
        public final String url;
        public final String title;

        Share(SHARE_MEDIA platform, String url, String title) {
            this.platform = platform;
            this.url = url;
            this.title = title;
        }
    }
}
