// Stand-in for the android-downloader library (cn.woblog.android.downloader): keeps the downloads in memory and fetches each URL into its file on OkHttp's worker thread through the client given to OkHttpUtils.initClient, reporting on the main thread.
package cn.woblog.android.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.leau.utils.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.woblog.android.downloader.domain.DownloadInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    final Context context;
    /**
     * Records last only as long as the process here; the android-downloader library keeps them in
     * a database and finds them again after a restart.
     */
    private final List<DownloadInfo> downloads = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    DownloadManager(Context context) {
        this.context = context;
    }

    // the download of this URL, or null; the library's id is the URL
    public DownloadInfo getDownloadById(String url) {
        for (DownloadInfo info : downloads) {
            if (info.getUrl().equals(url)) {
                return info;
            }
        }
        return null;
    }

    public List<DownloadInfo> findAllDownloading() {
        return find(false);
    }

    public List<DownloadInfo> findAllDownloaded() {
        return find(true);
    }

    private List<DownloadInfo> find(boolean completed) {
        List<DownloadInfo> found = new ArrayList<>();
        for (DownloadInfo info : downloads) {
            if ((info.getStatus() == DownloadInfo.STATUS_COMPLETED) == completed) {
                found.add(info);
            }
        }
        return found;
    }

    // (re)starts the download from the first byte
    public void download(final DownloadInfo info) {
        if (!downloads.contains(info)) {
            downloads.add(info);
        }
        info.setStatus(DownloadInfo.STATUS_DOWNLOADING);
        info.setProgress(0);
        OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(info.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(info, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("response code " + response.code());
                    }
                    File file = new File(info.getPath());
                    file.getParentFile().mkdirs();
                    long size = body.contentLength();
                    long progress = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            progress += n;
                            progress(info, progress, size);
                        }
                    }
                    final long done = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            info.setSize(done);
                            info.setStatus(DownloadInfo.STATUS_COMPLETED);
                            if (info.getDownloadListener() != null) {
                                info.getDownloadListener().onDownloadSuccess();
                            }
                        }
                    });
                } catch (IOException e) {
                    failed(info, e);
                }
            }
        });
    }

    private void progress(final DownloadInfo info, final long progress, final long size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                info.setProgress(progress);
                info.setSize(size);
                if (info.getDownloadListener() != null) {
                    info.getDownloadListener().onDownloading(progress, size);
                }
            }
        });
    }

    private void failed(final DownloadInfo info, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                info.setStatus(DownloadInfo.STATUS_ERROR);
                if (info.getDownloadListener() != null) {
                    info.getDownloadListener().onDownloadFailed(e);
                }
            }
        });
    }
}
