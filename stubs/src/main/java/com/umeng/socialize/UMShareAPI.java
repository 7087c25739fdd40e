// Stand-in for the Umeng share SDK (com.umeng.socialize): sign-in answers with the account set for the platform, else an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<>();

    /**
     * The account a run or test signs in with ("openid", "access_token", "refreshToken"); null signs out.
     */
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> account) {
        accounts.put(platform, account);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = accounts.get(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account != null) {
                    listener.onComplete(platform, 0, new HashMap<>(account));
                } else {
                    listener.onError(platform, 0, new Throwable("no " + platform + " account is signed in"));
                }
            }
        });
    }
}
