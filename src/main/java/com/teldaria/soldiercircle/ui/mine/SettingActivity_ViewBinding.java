// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One field per clicked view: back icon, user-info row, safe-set row and exit-login row. unbind
   * uses them to detach each listener.
   */
  private View view2131689712;

  private View view2131690519;

  private View view2131690520;

  private View view2131690523;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up from the window's decor view, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // homeTopBar must be a RelativeLayout in the layout, or the cast fails with a message naming
    // the field.
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    // iv_back is both a bound field and a click source. It is found once without a type, cast for
    // ivBack, and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the activity's single onViewClicked must tell all four
        // sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersionsCode = Utils.findRequiredViewAsType(source, R.id.tv_versions_code, "field 'tvVersionsCode'", TextView.class);
    // The settings layout must declare switch_msg as a Switch for this cast to succeed.
    target.switchMsg = Utils.findRequiredViewAsType(source, R.id.switch_msg, "field 'switchMsg'", Switch.class);
    // The three rows are click-only. No activity field is assigned; the binding keeps the view
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    view2131690519 = view;
    // Each listener is debouncing, so a double tap on a row such as exit-login reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_set, "method 'onViewClicked'");
    view2131690520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_login, "method 'onViewClicked'");
    view2131690523 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.homeTopBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvVersionsCode = null;
    target.switchMsg = null;

    // The four listeners are removed in the order they were set, and each stored view is then
    // forgotten.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690519.setOnClickListener(null);
    view2131690519 = null;
    view2131690520.setOnClickListener(null);
    view2131690520 = null;
    view2131690523.setOnClickListener(null);
    view2131690523 = null;
  }
}
