/*
 * Intro screen for an evaluation. The title comes from the launching intent's "type" extra. The
 * back icon finishes the activity, and the start button opens AnswerActivity while this screen
 * stays underneath on the back stack.
 */
package com.teldaria.soldiercircle.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;

/**
 * 评测中心：说明评测内容，开始后进入答题
 */
public class EvaluationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutID() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void initView() {
        // Without a "type" extra, getStringExtra returns null and the title shows as empty text.
        tvTitle.setText(getIntent().getStringExtra("type"));
    }

    @OnClick({R.id.iv_back, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_start:
                // finish() is not called, so returning from AnswerActivity comes back to this
                // screen.
                startActivity(new Intent(this, AnswerActivity.class));
                break;
        }
    }
}
