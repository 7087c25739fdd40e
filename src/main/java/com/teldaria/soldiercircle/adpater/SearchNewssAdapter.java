/*
 * Shows news search results through NewsOneAdapter's rows and adds no behaviour of its own.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.SearchBean;

import java.util.List;

/**
 * 新闻搜索结果，行与专题新闻相同
 */
public class SearchNewssAdapter extends NewsOneAdapter {

    /**
     * Compiles only because NewsOneAdapter's constructor accepts a list of NewssBean.
     */
    public SearchNewssAdapter(Context context, List<SearchBean.DataBean.NewssBean> list) {
        super(context, list);
    }
}
