/*
 * Work-experience options for the job assessment, with rows and taps as in AnswerAdapter, but the
 * id is posted under "experience".
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;

import com.teldaria.soldiercircle.bean.AnswerBean;

import java.util.List;

/**
 * 岗位评测选项：工作经验，选中后以 "experience" 通知评测页
 */
public class AnswerAdapter4 extends AnswerAdapter {

    public AnswerAdapter4(Context context, List<AnswerBean.DataBean.WorkExperienceBean> list) {
        super(context, list, "experience");
    }
}
