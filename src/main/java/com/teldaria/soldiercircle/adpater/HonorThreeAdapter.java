/*
 * Reuses the first-category medal grid unchanged, passing category index 3 to the detail screen.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.HonorBean;

import java.util.List;

/**
 * 购物狂魔勋章格子
 */
public class HonorThreeAdapter extends HonorOneAdapter {

    public HonorThreeAdapter(Context context, List<HonorBean.DataBean.ThreeBean.SubBeanXX> list) {
        super(context, list, 3);
    }
}
