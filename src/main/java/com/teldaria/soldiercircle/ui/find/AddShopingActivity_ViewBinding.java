// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects AddShopingActivity to the views of its current layout and sends taps on the back, pay,
 * delete and select-all views to the activity's one onViewClicked method. Because all four taps
 * arrive at that one method, it has to tell them apart by the clicked view's id.
 */
public class AddShopingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how unbind detects that it
   * was already called.
   */
  private AddShopingActivity target;

  /**
   * Keeps the iv_back view so unbind can remove the click listener attached to it.
   */
  private View view2131689712;

  /**
   * Keeps the tv_go_to_pay view for the same listener removal in unbind.
   */
  private View view2131690424;

  /**
   * Keeps the tv_delete view for listener removal in unbind.
   */
  private View view2131690423;

  /**
   * Keeps the all_chekbox view for listener removal in unbind.
   */
  private View view2131690421;

  @UiThread
  public AddShopingActivity_ViewBinding(AddShopingActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set when this runs; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShopingActivity_ViewBinding(final AddShopingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // The debouncing listener drops rapid repeat clicks. The anonymous class captures target, so
    // the view holds the activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.user_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up without a listener; the activity only reads it or writes it.
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay' and method 'onViewClicked'");
    target.tv_go_to_pay = Utils.castView(view, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
    view2131690424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131690423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // all_chekbox is cast to CheckBox but handled through a plain click listener. A CheckBox
    // toggles its checked state before the click listener runs, so onViewClicked sees the new
    // state.
    view = Utils.findRequiredView(source, R.id.all_chekbox, "field 'cb_check_all' and method 'onViewClicked'");
    target.cb_check_all = Utils.castView(view, R.id.all_chekbox, "field 'cb_check_all'", CheckBox.class);
    view2131690421 = view;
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
    AddShopingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.listView = null;
    target.refreshLayout = null;
    target.tv_total_price = null;
    target.tv_go_to_pay = null;
    target.tv_delete = null;
    target.cb_check_all = null;

    // Removing each listener drops that view's reference to the activity, which the anonymous
    // listener captured.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690424.setOnClickListener(null);
    view2131690424 = null;
    view2131690423.setOnClickListener(null);
    view2131690423 = null;
    view2131690421.setOnClickListener(null);
    view2131690421 = null;
  }
}
