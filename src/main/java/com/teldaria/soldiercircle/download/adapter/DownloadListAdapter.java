/*
 * List adapter over a DownloadInfo list owned by the caller. It keeps the caller's list reference,
 * so callers change that list and then call notifyDataSetChanged. Each row shows the shared img
 * cover through Glide, the file name without ".mp4", progress and size formatted by FileUtil, a
 * percentage bar and a status label. Tapping a completed row opens PlayVideoActivity with the
 * local file path in the "url" extra.
 */
package com.teldaria.soldiercircle.download.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.download.util.FileUtil;
import com.teldaria.soldiercircle.ui.find.PlayVideoActivity;

import java.io.File;
import java.util.List;

import cn.woblog.android.downloader.domain.DownloadInfo;

/**
 * 下载的视频：名称、进度、大小和状态
 */
public class DownloadListAdapter extends BaseAdapter {
    private Context context;
    private List<DownloadInfo> list;
    private String img;

    public DownloadListAdapter(Context context, List<DownloadInfo> list, String img) {
        this.context = context;
        this.list = list;
        this.img = img;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every view in the row is set again below to
        // avoid showing another item's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download_info, parent, false);
        }
        final DownloadInfo info = list.get(position);
        // The listener is replaced on every bind so a recycled row opens its current item, not the
        // one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on rows that are not completed do nothing.
                if (info.getStatus() == DownloadInfo.STATUS_COMPLETED)
                    context.startActivity(new Intent(context, PlayVideoActivity.class).putExtra("url", info.getPath()));
            }
        });
        // In the lines that follow, the bar value is progress*100/size, e.g. 3 MB of 12 MB gives
        // 25; it is 0 while size is 0, which avoids dividing by zero; the name step removes every
        // ".mp4", so "a.mp4.mp4" becomes "a".
        Glide.with(context).load(img).placeholder(R.mipmap.placeholder_img)
                .into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(new File(info.getPath()).getName().replace(".mp4", ""));
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(FileUtil.formatFileSize(info.getProgress())
                + "/" + FileUtil.formatFileSize(info.getSize()));
        ((ProgressBar) convertView.findViewById(R.id.progress_bar))
                .setProgress(info.getSize() > 0 ? (int) (info.getProgress() * 100 / info.getSize()) : 0);
        String status;
        // Only downloading, completed and error have their own labels; every other status shows
        // 等待中 (waiting).
        switch (info.getStatus()) {
            case DownloadInfo.STATUS_DOWNLOADING:
                status = "下载中";
                break;
            case DownloadInfo.STATUS_COMPLETED:
                status = "已完成";
                break;
            case DownloadInfo.STATUS_ERROR:
                status = "下载失败";
                break;
            default:
                status = "等待中";
                break;
        }
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(status);
        return convertView;
    }
}
