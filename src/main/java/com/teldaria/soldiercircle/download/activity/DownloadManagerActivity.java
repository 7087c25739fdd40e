/*
 * Download management page with two tabs. A ViewPager holds two ListViews, each backed by its own
 * DownloadListAdapter and list, and the XTabLayout is linked to the pager. refresh reloads both
 * lists from the downloader's DownloadManager; it runs once in initView and again whenever an
 * EventBus event tagged "download" is posted, which ListActivity does when a download succeeds or
 * fails. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.teldaria.soldiercircle.download.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.adpater.ViewPagerAdatper1;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.download.adapter.DownloadListAdapter;
import com.teldaria.soldiercircle.download.event.DownloadStatusChanged;

import java.util.ArrayList;
import java.util.List;

import cn.woblog.android.downloader.DownloadManager;
import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 下载管理：下载中 / 已下载
 */
public class DownloadManagerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * These lists belong to the adapters, so refresh clears and refills them in place; replacing
     * the list objects would leave the adapters showing the old data.
     */
    private List<DownloadInfo> downloadingList = new ArrayList<>();
    private List<DownloadInfo> downloadedList = new ArrayList<>();
    private DownloadListAdapter downloadingAdapter;
    private DownloadListAdapter downloadedAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_download_manager;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        tvTitle.setText("下载管理");
        ListView downloading = new ListView(this);
        ListView downloaded = new ListView(this);
        // No cover address is passed, so these rows load a null image and only the placeholder can
        // appear.
        downloadingAdapter = new DownloadListAdapter(this, downloadingList, null);
        downloadedAdapter = new DownloadListAdapter(this, downloadedList, null);
        downloading.setAdapter(downloadingAdapter);
        downloaded.setAdapter(downloadedAdapter);
        List<View> views = new ArrayList<>();
        views.add(downloading);
        views.add(downloaded);
        List<String> titles = new ArrayList<>();
        titles.add("下载中");
        titles.add("已下载");
        // Page order follows list order: index 0 is 下载中 (downloading) and index 1 is 已下载
        // (downloaded), matching the titles list.
        vp.setAdapter(new ViewPagerAdatper1(views, titles));
        tablayout.setupWithViewPager(vp);
        // The first fill; the event argument is not read by refresh, so null is allowed.
        refresh(null);
    }

    /**
     * The tag must match the "download" tag used when posting, or this method is never called.
     */
    @Subscriber(tag = "download")
    public void refresh(DownloadStatusChanged event) {
        // Each call rebuilds both lists from the manager's current state, so a task that has just
        // completed leaves the first tab and appears in the second.
        DownloadManager downloadManager = DownloadService.getDownloadManager(this);
        downloadingList.clear();
        downloadingList.addAll(downloadManager.findAllDownloading());
        downloadedList.clear();
        downloadedList.addAll(downloadManager.findAllDownloaded());
        downloadingAdapter.notifyDataSetChanged();
        downloadedAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops later "download" posts from reaching an activity that has already
        // been destroyed.
        EventBus.getDefault().unregister(this);
    }
}
