/*
 * Feeds the recommended-sort options into the shared CheckTextAdapter filter menu, giving each
 * option's name as its display text.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.JobCategoryBean;

import java.util.List;

/**
 * 招聘筛选菜单：推荐
 */
public class ListDropDownAdapter extends CheckTextAdapter<JobCategoryBean.DataBean.SearchTypeBean> {

    public ListDropDownAdapter(Context context, List<JobCategoryBean.DataBean.SearchTypeBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(JobCategoryBean.DataBean.SearchTypeBean item) {
        return item.getName();
    }
}
