// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ExitOrderInfoActivity's back icon plus fourteen display views, covering title, state,
 * money, time, totals, goods details and reason text. Only the back icon gets a click listener,
 * and that listener calls onViewClicked(View) with the clicked view.
 */
public class ExitOrderInfoActivity_ViewBinding implements Unbinder {
  private ExitOrderInfoActivity target;

  /**
   * The only listener-holding view in this binding, which unbind keeps so it can detach the
   * listener.
   */
  private View view2131689712;

  @UiThread
  public ExitOrderInfoActivity_ViewBinding(ExitOrderInfoActivity target) {
    // Searches from the window's decor view, so all fifteen ids must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitOrderInfoActivity_ViewBinding(final ExitOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is looked up once and cast to ImageView, because the same view serves as both
    // the field and the listener host.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // The listener captures the final target and ignores clicks that arrive in quick succession;
    // it stays on the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // From here to the end of the constructor every view is a typed lookup only; each one throws
    // at bind time if its id is missing or has another type, so the layout must supply all of
    // them.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvExitMoney = Utils.findRequiredViewAsType(source, R.id.tv_exit_money, "field 'tvExitMoney'", TextView.class);
    target.tvExitTime = Utils.findRequiredViewAsType(source, R.id.tv_exit_time, "field 'tvExitTime'", TextView.class);
    target.tvShopNumTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_num_total, "field 'tvShopNumTotal'", TextView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvReasonSn = Utils.findRequiredViewAsType(source, R.id.tv_reason_sn, "field 'tvReasonSn'", TextView.class);
    target.tvReasonTime = Utils.findRequiredViewAsType(source, R.id.tv_reason_time, "field 'tvReasonTime'", TextView.class);
    target.tvTypeSize = Utils.findRequiredViewAsType(source, R.id.tv_type_size, "field 'tvTypeSize'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitOrderInfoActivity target = this.target;
    // Target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fifteen view fields drops the activity's references to the views of its layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvExitMoney = null;
    target.tvExitTime = null;
    target.tvShopNumTotal = null;
    target.tvMoneyTotal = null;
    target.ivShopping = null;
    target.tvGoodsName = null;
    target.tvGoodsNum = null;
    target.tvGoodsPrice = null;
    target.tvReasonSn = null;
    target.tvReasonTime = null;
    target.tvTypeSize = null;
    target.tvReason = null;

    // Detached last, which releases the activity held by the anonymous listener.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}
