/*
 * Reuses the news row for normal news items, which are RecommendBean subtypes, with the same
 * layout and tap behaviour.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.NewsOneBean;

import java.util.List;

/**
 * 普通新闻列表，行与专题新闻相同
 */
public class NewsTwoAdapter extends NewsOneAdapter {

    public NewsTwoAdapter(Context context, List<NewsOneBean.DataBean.NormalNewsBean> list) {
        super(context, list);
    }
}
