/*
 * Feeds region choices into the shared CheckTextAdapter filter menu, giving each place's name as
 * its display text.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.JobCategoryBean;

import java.util.List;

/**
 * 招聘筛选菜单：地区
 */
public class GirdDropDownAdapter extends CheckTextAdapter<JobCategoryBean.DataBean.PlaceBean> {

    public GirdDropDownAdapter(Context context, List<JobCategoryBean.DataBean.PlaceBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(JobCategoryBean.DataBean.PlaceBean item) {
        return item.getName();
    }
}
