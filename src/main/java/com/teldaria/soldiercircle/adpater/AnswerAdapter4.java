package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldaria.soldiercircle.bean.AnswerBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 岗位评测选项：工作经验，选中后通知评测页
 */
public class AnswerAdapter4 extends CheckTextAdapter<AnswerBean.DataBean.WorkExperienceBean> {

    public AnswerAdapter4(Context context, List<AnswerBean.DataBean.WorkExperienceBean> list) {
        super(context, list);
    }

    @Override
    protected String getName(AnswerBean.DataBean.WorkExperienceBean item) {
        return item.getName();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckItem(position);
                EventBus.getDefault().post(list.get(position).getId(), "experience");
            }
        });
        return view;
    }
}
