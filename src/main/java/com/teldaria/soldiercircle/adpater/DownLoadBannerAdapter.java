package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.bean.CourseBannerBean;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择轮播图课程要下载的视频，每次选择变化都发出已选的列表
 */
public class DownLoadBannerAdapter extends BaseAdapter {
    private Context context;
    private List<CourseBannerBean.DataBean.CourseBean.DirsBean> list;
    private List<CourseBannerBean.DataBean.CourseBean.DirsBean> selectList = new ArrayList<>();

    public DownLoadBannerAdapter(Context context, List<CourseBannerBean.DataBean.CourseBean.DirsBean> list) {
        this.context = context;
        this.list = list;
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
        final CourseBannerBean.DataBean.CourseBean.DirsBean bean = list.get(position);
        final CheckBox checkBox = (CheckBox) convertView;
        checkBox.setText("第" + (position + 1) + "节  " + bean.getTitle());
        checkBox.setChecked(selectList.contains(bean));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    selectList.add(bean);
                } else {
                    selectList.remove(bean);
                }
                EventBus.getDefault().post(new ArrayList<>(selectList), "videoBannerId");
            }
        });
        return convertView;
    }
}
