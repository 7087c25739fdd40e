// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight views of OrderFormPayActivity and sends clicks on five of them to the one
 * onViewClicked method, which must tell them apart by view id.
 */
public class OrderFormPayActivity_ViewBinding implements Unbinder {
  private OrderFormPayActivity target;

  /**
   * These five fields hold the clicked views in binding order: back, the three check boxes, then
   * the pay button; unbind detaches each one.
   */
  private View view2131689712;

  private View view2131690575;

  private View view2131690576;

  private View view2131690577;

  private View view2131690578;

  /**
   * Looks up views under the window's decor view, so the content layout must already be set.
   */
  @UiThread
  public OrderFormPayActivity_ViewBinding(OrderFormPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFormPayActivity_ViewBinding(final OrderFormPayActivity target, View source) {
    this.target = target;

    View view;
    // The same view is stored as ivBack after castView checks it is an ImageView; a wrong type
    // also throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // Each of the five listeners calls target.onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The field tvBbMoney is filled from the id tv_qb_money; if either name changes, this line
    // must follow.
    target.tvBbMoney = Utils.findRequiredViewAsType(source, R.id.tv_qb_money, "field 'tvBbMoney'", TextView.class);
    // Android toggles a CheckBox before running its click listener, so onViewClicked sees the new
    // checked state.
    view = Utils.findRequiredView(source, R.id.check_box1, "field 'checkBox1' and method 'onViewClicked'");
    target.checkBox1 = Utils.castView(view, R.id.check_box1, "field 'checkBox1'", CheckBox.class);
    view2131690575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box2, "field 'checkBox2' and method 'onViewClicked'");
    target.checkBox2 = Utils.castView(view, R.id.check_box2, "field 'checkBox2'", CheckBox.class);
    view2131690576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_box3, "field 'checkBox3' and method 'onViewClicked'");
    target.checkBox3 = Utils.castView(view, R.id.check_box3, "field 'checkBox3'", CheckBox.class);
    view2131690577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The pay button gets only a listener, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    view2131690578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFormPayActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTotalPrice = null;
    target.tvBbMoney = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.tvTime = null;

    // Each stored view loses its listener, which releases the listener's hold on the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690575.setOnClickListener(null);
    view2131690575 = null;
    view2131690576.setOnClickListener(null);
    view2131690576 = null;
    view2131690577.setOnClickListener(null);
    view2131690577 = null;
    view2131690578.setOnClickListener(null);
    view2131690578 = null;
  }
}
