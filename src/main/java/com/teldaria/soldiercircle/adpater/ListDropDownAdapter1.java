/*
 * Feeds the salary options into the shared CheckTextAdapter filter menu, giving each option's name
 * as its display text.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.JobCategoryBean;

import java.util.List;

/**
 * 招聘筛选菜单：薪资
 */
public class ListDropDownAdapter1 extends CheckTextAdapter<JobCategoryBean.DataBean.SalaryBean> {

    public ListDropDownAdapter1(Context context, List<JobCategoryBean.DataBean.SalaryBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(JobCategoryBean.DataBean.SalaryBean item) {
        return item.getName();
    }
}
