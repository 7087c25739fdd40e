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
import com.teldaria.soldiercircle.view.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds nineteen of OrderInfoActivity's views into its fields. These are the type, state, three
 * buttons, name, phone and address texts, the item list, the totals, the method, order number,
 * copy, order time and content texts. Only the back image and btn_01 get debounced listeners, and
 * both pass the clicked view to onViewClicked. btn_02, btn_03 and tv_copy are bound but get no
 * listener here. unbind, which may run only once, sets all nineteen fields to null and detaches
 * the two listeners.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  private View view2131689712;

  private View view2131690592;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, so the same view can be cast to ImageView for the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler can tell the back image from btn_01.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn01' and method 'onViewClicked'");
    // btn_01 is bound as a TextView; castView throws if the layout has a view of an unrelated type
    // at that id.
    target.btn01 = Utils.castView(view, R.id.btn_01, "field 'btn01'", TextView.class);
    view2131690592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_02 and btn_03 are only stored; no click listener is attached to them in this class.
    target.btn02 = Utils.findRequiredViewAsType(source, R.id.btn_02, "field 'btn02'", TextView.class);
    target.btn03 = Utils.findRequiredViewAsType(source, R.id.btn_03, "field 'btn03'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // NoScrollListView is this project's own list class. It is bound by type, just like the text
    // views.
    target.lvShopingData = Utils.findRequiredViewAsType(source, R.id.lv_shoping_data, "field 'lvShopingData'", NoScrollListView.class);
    target.tvMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tvMoneyTotal'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    // tv_copy is stored without a listener in this class.
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tvMoneyAll'", TextView.class);
    target.tvShopNumTotal = Utils.findRequiredViewAsType(source, R.id.tv_shop_num_total, "field 'tvShopNumTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvState = null;
    target.btn01 = null;
    target.btn02 = null;
    target.btn03 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.lvShopingData = null;
    target.tvMoneyTotal = null;
    target.tvMethod = null;
    target.tvOrderNum = null;
    target.tvCopy = null;
    target.tvOrderTime = null;
    target.tvContent = null;
    target.tvMoneyAll = null;
    target.tvShopNumTotal = null;

    // Only the two views that were given listeners are detached; the other seventeen fields never
    // had listeners set here.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690592.setOnClickListener(null);
    view2131690592 = null;
  }
}
