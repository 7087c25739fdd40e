/*
 * Receives payment results sent back to the app by the WeChat SDK: onCreate and onNewIntent pass
 * the intent to IWXAPI.handleIntent, which calls back onReq or onResp. For a pay response, success
 * posts 0 tagged "WeixinPay" on the default EventBus for the payment screen, and any other error
 * code shows a failure toast; the activity then finishes for every response.
 */
package com.teldaria.soldiercircle.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldaria.soldiercircle.utils.T;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信支付结果回调：成功时通知支付页（"WeixinPay"）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one the activity was
        // first started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(0, "WeixinPay");
            } else {
                T.showShort("支付失败");
            }
        }
        // finish() sits outside the type check, so the activity closes for responses of any type,
        // not just payments.
        finish();
    }
}
