// Stand-in for the android-downloader library (cn.woblog.android.downloader): no service runs here; it hands out the application's one DownloadManager.
package cn.woblog.android.downloader;

import android.content.Context;

public class DownloadService {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        Context app = context.getApplicationContext();
        if (downloadManager == null || downloadManager.context != app) {
            downloadManager = new DownloadManager(app);
        }
        return downloadManager;
    }
}
