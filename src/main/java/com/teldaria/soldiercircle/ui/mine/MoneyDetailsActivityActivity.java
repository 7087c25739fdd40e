/*
 * A money-log screen that reuses ScoreDetailsActivity, with its own title and the Url.MONEY_LOG
 * source.
 */
package com.teldaria.soldiercircle.ui.mine;

import com.teldaria.soldiercircle.common.Url;

/**
 * 兵圈币明细：金额消费明细，页面同积分详情
 */
public class MoneyDetailsActivityActivity extends ScoreDetailsActivity {

    @Override
    public void initView() {
        tvTitle.setText("兵圈币明细");
        showLog(Url.MONEY_LOG);
    }
}
