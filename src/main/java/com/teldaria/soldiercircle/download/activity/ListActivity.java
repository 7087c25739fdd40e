/*
 * Starts downloads for a batch of course videos passed in the Intent and shows their progress in
 * one list. initView chooses the source by the "index" extra: 1 reads the "dBannerList"
 * CourseBannerBean dirs, and any other value reads the "dList" CourseBean dirs; each entry's title
 * and video go to download. download reuses a task the downloader already holds for that URL, or
 * else builds one that saves to the app's movies folder as title.mp4. It then attaches a listener
 * that redraws the list and posts a "download" event on success or failure, and starts the task
 * only if it is neither complete nor already running.
 */
package com.teldaria.soldiercircle.download.activity;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.CourseBannerBean;
import com.teldaria.soldiercircle.bean.CourseBean;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.download.adapter.DownloadListAdapter;
import com.teldaria.soldiercircle.download.event.DownloadStatusChanged;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadListener;
import cn.woblog.android.downloader.domain.DownloadInfo;

import org.simple.eventbus.EventBus;

/**
 * 下载选中的视频，显示它们的进度
 */
public class ListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_data)
    ListView lvData;
    private List<DownloadInfo> list = new ArrayList<>();
    private DownloadListAdapter adapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("下载列表");
        // The single "img" extra is the cover used for every row.
        adapter = new DownloadListAdapter(this, list, getIntent().getStringExtra("img"));
        lvData.setAdapter(adapter);
        // A missing "index" extra defaults to 0 and takes the dList branch.
        if (getIntent().getIntExtra("index", 0) == 1) {
            List<CourseBannerBean.DataBean.CourseBean.DirsBean> dBannerList =
                    (List<CourseBannerBean.DataBean.CourseBean.DirsBean>) getIntent().getSerializableExtra("dBannerList");
            // The chosen list extra must be present; if it is absent, the cast yields null and the
            // loop throws NullPointerException.
            for (CourseBannerBean.DataBean.CourseBean.DirsBean dir : dBannerList) {
                download(dir.getTitle(), dir.getVideo());
            }
        } else {
            List<CourseBean.DataBean.DirsBean> dList = (List<CourseBean.DataBean.DirsBean>) getIntent().getSerializableExtra("dList");
            for (CourseBean.DataBean.DirsBean dir : dList) {
                download(dir.getTitle(), dir.getVideo());
            }
        }
    }

    /**
     * 已下载或正在下载的视频不再重新下载
     */
    private void download(String title, String url) {
        // The URL serves as the download id, so requesting the same video twice finds the existing
        // task instead of creating a second one.
        DownloadInfo info = DownloadService.getDownloadManager(this).getDownloadById(url);
        if (info == null) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            // The file name comes from the title, e.g. "Lesson 1" becomes <movies folder>/Lesson
            // 1.mp4, so two videos with the same title get the same path.
            info = new DownloadInfo.Builder().setUrl(url).setPath(new File(dir, title + ".mp4").getAbsolutePath()).build();
        }
        final DownloadInfo downloadInfo = info;
        // Added even when an existing task is reused, so an already finished video still appears
        // with the 已完成 (completed) status.
        list.add(info);
        info.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloading(long progress, long size) {
                // Only redraws; the adapter reads progress and size from the DownloadInfo itself
                // when each row is bound.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDownloadSuccess() {
                adapter.notifyDataSetChanged();
                // Posted with the "download" tag so DownloadManagerActivity.refresh reloads its
                // tabs.
                EventBus.getDefault().post(new DownloadStatusChanged(downloadInfo), "download");
            }

            @Override
            public void onDownloadFailed(Exception e) {
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new DownloadStatusChanged(downloadInfo), "download");
            }
        });
        // Tasks in any other status, such as error or waiting, are handed to the manager again,
        // while completed or running ones are left alone so they are not started twice.
        if (info.getStatus() != DownloadInfo.STATUS_COMPLETED && info.getStatus() != DownloadInfo.STATUS_DOWNLOADING) {
            DownloadService.getDownloadManager(this).download(info);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }
}
