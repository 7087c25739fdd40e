/*
 * Lists finished downloads in a ListView built in code. The same list object is handed to the
 * adapter in onCreateView, and onResume refills that list in place from the download manager
 * before notifying the adapter.
 */
package com.teldaria.soldiercircle.fragment.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teldaria.soldiercircle.download.adapter.DownloadListAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;

/**
 * 我的下载：已下载完的课程视频，每次回到这页时重读
 */
public class MyDownloadCourseFragment extends Fragment {
    private List<DownloadInfo> list = new ArrayList<>();
    private DownloadListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new DownloadListAdapter(getActivity(), list, null);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first stops the entries from being added a second time on each resume.
        list.clear();
        list.addAll(DownloadService.getDownloadManager(getActivity()).findAllDownloaded());
        adapter.notifyDataSetChanged();
    }
}
