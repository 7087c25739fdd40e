// Stand-in for the Umeng common SDK (com.umeng.commonsdk): holds the context UMConfigure.init was given.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
