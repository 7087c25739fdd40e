/*
 * Shows a member page with a back icon and a member button: the back icon closes the activity, and
 * the member button only calls T.showShort with a fixed message.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.teldaria.soldiercircle.utils.T;

/**
 * 会员中心：成为会员（开通尚未开放）
 */
public class MemberActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutID() {
        return R.layout.activity_member;
    }

    @Override
    public void initView() {
        ivBack.setImageResource(R.mipmap.back);
        tvTitle.setText("会员中心");
    }

    /**
     * One handler serves both ids and branches on the clicked view's id, so any other id falls
     * through the switch with no effect.
     */
    @OnClick({R.id.iv_back, R.id.btn_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_member:
                T.showShort("未开放");
                break;
        }
    }
}
