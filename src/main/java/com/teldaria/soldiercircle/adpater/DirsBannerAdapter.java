/*
 * Table of contents for a banner course, with rows and the "video" post the same as DirsAdapter,
 * but fed with the banner course's section beans.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.CourseBannerBean;

import java.util.List;

/**
 * 轮播图课程的目录，行与课程目录相同
 */
public class DirsBannerAdapter extends DirsAdapter {

    public DirsBannerAdapter(Context context, List<CourseBannerBean.DataBean.CourseBean.DirsBean> list) {
        super(context, list);
    }
}
