// Stand-in for the android-downloader library (cn.woblog.android.downloader.callback): told on the main thread how a download goes.
package cn.woblog.android.downloader.callback;

public interface DownloadListener {

    // size is -1 while the length is unknown
    void onDownloading(long progress, long size);

    void onDownloadSuccess();

    void onDownloadFailed(Exception e);
}
