/*
 * Shows a screen with only a back image and a title; tapping back finishes the activity.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;

/**
 * 兵圈币乐园（尚未开放）
 */
public class MoneyParkActivity extends BaseActivity {
    /**
     * These fields are package-private because the binding class in this package writes them
     * directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutID() {
        return R.layout.activity_money_park;
    }

    @Override
    public void initView() {
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("兵圈币乐园");
    }

    /**
     * It takes no parameter, so the binding calls it without the clicked view.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
