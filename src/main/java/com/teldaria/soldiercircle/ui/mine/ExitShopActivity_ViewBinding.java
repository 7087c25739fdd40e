// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ExitShopActivity's form and goods views, and sends clicks from four views (back icon,
 * submit button, reason text and ivImg) to the single onViewClicked(View), which gets the clicked
 * view. The goods and money views are display-only bindings.
 */
public class ExitShopActivity_ViewBinding implements Unbinder {
  private ExitShopActivity target;

  /**
   * One stored view for each click source; unbind uses these four fields to detach the listeners.
   */
  private View view2131689712;

  private View view2131690444;

  private View view2131690440;

  private View view2131690443;

  @UiThread
  public ExitShopActivity_ViewBinding(ExitShopActivity target) {
    // Lookups search the window's decor view, so the whole activity layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitShopActivity_ViewBinding(final ExitShopActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast to its field type and then given a listener, so the
    // field and the listener host are the same object.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The submit button is both a field and a click source, and its listener calls the same
    // handler as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131690444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvReason is a TextView that is still clickable: it is cast to TextView for the field and
    // gets the same listener as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onViewClicked'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view2131690440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    // ivImg is likewise both a field and a click source that shares the single handler.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131690443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are typed lookups only, and each throws if its id is missing or has
    // another type.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTypeSize = Utils.findRequiredViewAsType(source, R.id.tv_type_size, "field 'tvTypeSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitShopActivity target = this.target;
    // Target is nulled before anything else, so a repeated unbind throws instead of clearing an
    // activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.tvReason = null;
    target.ivShopping = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.ivImg = null;
    target.tvMoney = null;
    target.tvTypeSize = null;

    // Each of the four listeners captured the activity, so each one is detached before its stored
    // view is dropped.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690444.setOnClickListener(null);
    view2131690444 = null;
    view2131690440.setOnClickListener(null);
    view2131690440 = null;
    view2131690443.setOnClickListener(null);
    view2131690443 = null;
  }
}
