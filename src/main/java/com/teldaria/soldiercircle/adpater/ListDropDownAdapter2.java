/*
 * Feeds the company-size options into the shared CheckTextAdapter filter menu, giving each
 * option's name as its display text.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.JobCategoryBean;

import java.util.List;

/**
 * 招聘筛选菜单：规模
 */
public class ListDropDownAdapter2 extends CheckTextAdapter<JobCategoryBean.DataBean.SizeBean> {

    public ListDropDownAdapter2(Context context, List<JobCategoryBean.DataBean.SizeBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(JobCategoryBean.DataBean.SizeBean item) {
        return item.getName();
    }
}
