/*
 * Salary options for the job assessment, built on CheckTextAdapter, which draws one name per row
 * and colours the checked row. A tap checks that row and posts the option's id on the EventBus
 * under the adapter's tag. The tag is "salary" here, and the subclasses reuse the same behaviour
 * with their own tags.
 */
package com.teldaria.soldiercircle.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.teldaria.soldiercircle.bean.AnswerBean;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 岗位评测选项：期望薪资，选中后以 tag（"salary"）通知评测页
 */
public class AnswerAdapter extends CheckTextAdapter<AnswerBean.DataBean.SalaryBean> {
    private String tag;

    public AnswerAdapter(Context context, List<AnswerBean.DataBean.SalaryBean> list) {
        this(context, list, "salary");
    }

    /**
     * The list parameter takes any subtype of SalaryBean, which lets the industry, city and
     * experience subclasses pass their own bean lists. The tag they pass decides which subscribers
     * receive the id.
     */
    AnswerAdapter(Context context, List<? extends AnswerBean.DataBean.SalaryBean> list, String tag) {
        super(context, list);
        this.tag = tag;
    }

    @Override
    protected String getName(AnswerBean.DataBean.SalaryBean item) {
        return item.getName();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and sets its text and colour. The listener is
        // set again on every bind, so the captured position always belongs to the row now shown.
        View view = super.getView(position, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckItem(position);
                EventBus.getDefault().post(list.get(position).getId(), tag);
            }
        });
        return view;
    }
}
