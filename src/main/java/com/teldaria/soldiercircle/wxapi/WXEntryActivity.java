/*
 * Declares an activity that adds nothing to Umeng's WXCallbackActivity, so all of its behavior is
 * inherited from that superclass.
 */
package com.teldaria.soldiercircle.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
