/*
 * The application class keeps a static instance of itself and initialises analytics and the RongIM
 * client at startup. RongIM is started only in the main process. That process is found by matching
 * this pid against the list of running processes.
 */
package com.teldaria.soldiercircle.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import io.rong.imkit.RongIM;

public class App extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UMConfigure.init(this, "soldiercircle", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // Other processes of the app also run onCreate. If the name lookup returns null, equals is
        // false and RongIM is skipped.
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
            RongIM.init(this);
        }
    }

    /**
     * 当前进程名
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getRunningAppProcesses() == null) {
            return null;
        }
        // Returns the name of the process whose pid matches this one, or null if none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
