/*
 * Static registration-notice screen. initView only sets the title, the layout supplies the notice
 * content, and tapping the back icon finishes the activity.
 */
package com.teldaria.soldiercircle.ui.news;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;

/**
 * 报名须知（学历提升）
 */
public class ApplyNoticeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutID() {
        return R.layout.activity_apply_notice;
    }

    @Override
    public void initView() {
        tvTitle.setText("报名须知");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
