/*
 * Checklist of course sections for download, where each row is a CheckBox labelled with a 1-based
 * section number and title. The adapter keeps the chosen sections in selectList and restores each
 * row's check from it on rebind. After every toggle it posts a fresh copy of the whole selection
 * on the EventBus under its tag, which is "videoId" by default.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.CourseBean;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要下载的视频，每次选择变化都发出已选的列表（tag：课程 "videoId"，轮播图课程 "videoBannerId"）
 */
public class DownLoadAdapter extends BaseAdapter {
    private Context context;
    private List<? extends CourseBean.DataBean.DirsBean> list;
    /**
     * contains and remove rely on the bean's equals, so without an override a row matches only
     * while the same bean object stays in the list.
     */
    private List<CourseBean.DataBean.DirsBean> selectList = new ArrayList<>();
    private String tag;

    public DownLoadAdapter(Context context, List<CourseBean.DataBean.DirsBean> list) {
        this(context, list, "videoId");
    }

    /**
     * Package-private so the banner subclass can pass its own section list and the "videoBannerId"
     * tag.
     */
    DownLoadAdapter(Context context, List<? extends CourseBean.DataBean.DirsBean> list, String tag) {
        this.context = context;
        this.list = list;
        this.tag = tag;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download, parent, false);
        }
        final CourseBean.DataBean.DirsBean bean = list.get(position);
        // The root of item_download is used directly as a CheckBox, so that layout's root must be
        // one.
        final CheckBox checkBox = (CheckBox) convertView;
        checkBox.setText("第" + (position + 1) + "节  " + bean.getTitle());
        // Rows are recycled, and without this a reused CheckBox would keep the previous section's
        // checked state.
        checkBox.setChecked(selectList.contains(bean));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick runs, so isChecked gives
                // the new state.
                if (checkBox.isChecked()) {
                    selectList.add(bean);
                } else {
                    selectList.remove(bean);
                }
                // Subscribers receive a separate copy, so later toggles do not change what they
                // were given. Unchecking the last section posts an empty list.
                EventBus.getDefault().post(new ArrayList<>(selectList), tag);
            }
        });
        return convertView;
    }
}
