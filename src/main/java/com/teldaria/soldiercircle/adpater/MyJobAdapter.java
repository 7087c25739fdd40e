/*
 * Reuses the job search result rows for favourited jobs, passing 3 as SearchJobAdapter's index.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.MyJobBean;

import java.util.List;

/**
 * 我收藏的职位，行与工作搜索结果相同，详情页按 index 3 读它
 */
public class MyJobAdapter extends SearchJobAdapter {

    public MyJobAdapter(Context context, List<MyJobBean.CollectBean> list) {
        super(context, list, 3);
    }
}
