/*
 * City options for the job assessment, with rows and taps as in AnswerAdapter, but the chosen id
 * is posted under "city".
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.AnswerBean;

import java.util.List;

/**
 * 岗位评测选项：工作城市，选中后以 "city" 通知评测页
 */
public class AnswerAdapter3 extends AnswerAdapter {

    public AnswerAdapter3(Context context, List<AnswerBean.DataBean.PlaceBean> list) {
        super(context, list, "city");
    }
}
