/*
 * Reuses the news row layout and tap behaviour for favourited news, whose CollectBean items are
 * RecommendBean subtypes.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.MyNewsBean;

import java.util.List;

/**
 * 我收藏的资讯，行与专题新闻相同
 */
public class MyNewsAdapter extends NewsOneAdapter {

    public MyNewsAdapter(Context context, List<MyNewsBean.CollectBean> list) {
        super(context, list);
    }
}
