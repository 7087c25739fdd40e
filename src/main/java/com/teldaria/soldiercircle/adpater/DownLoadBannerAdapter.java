/*
 * Download checklist for a banner course, behaving like DownLoadAdapter but posting the selection
 * under "videoBannerId" so its subscribers stay apart from the ones for ordinary courses.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.CourseBannerBean;

import java.util.List;

/**
 * 选择轮播图课程要下载的视频
 */
public class DownLoadBannerAdapter extends DownLoadAdapter {

    public DownLoadBannerAdapter(Context context, List<CourseBannerBean.DataBean.CourseBean.DirsBean> list) {
        super(context, list, "videoBannerId");
    }
}
