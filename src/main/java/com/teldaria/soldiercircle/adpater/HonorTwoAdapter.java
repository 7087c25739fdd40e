/*
 * Reuses the first-category medal grid unchanged, passing category index 2 to the detail screen.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.HonorBean;

import java.util.List;

/**
 * 超级学霸勋章格子
 */
public class HonorTwoAdapter extends HonorOneAdapter {

    public HonorTwoAdapter(Context context, List<HonorBean.DataBean.TwoBean.SubBeanX> list) {
        super(context, list, 2);
    }
}
