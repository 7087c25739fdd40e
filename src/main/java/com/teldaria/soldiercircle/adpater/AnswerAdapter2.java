/*
 * Industry options for the job assessment, with the same rows and tap behaviour as AnswerAdapter,
 * but the chosen id is posted under "industry".
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.AnswerBean;

import java.util.List;

/**
 * 岗位评测选项：意向行业，选中后以 "industry" 通知评测页
 */
public class AnswerAdapter2 extends AnswerAdapter {

    public AnswerAdapter2(Context context, List<AnswerBean.DataBean.IndustryBean> list) {
        super(context, list, "industry");
    }
}
