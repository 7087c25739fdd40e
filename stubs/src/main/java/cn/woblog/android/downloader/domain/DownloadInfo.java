// Stand-in for the android-downloader library (cn.woblog.android.downloader): only the type of a download's record, which this code passes around.
package cn.woblog.android.downloader.domain;

public class DownloadInfo {
}
