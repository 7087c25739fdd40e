/*
 * Event type built from a DownloadInfo; its constructor keeps nothing from the argument.
 */
package com.teldaria.soldiercircle.download.event;

import cn.woblog.android.downloader.domain.DownloadInfo;

public class DownloadStatusChanged {

    public DownloadStatusChanged(DownloadInfo downloadInfo) {
    }
}
