// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the same five views as the comment list binding, namely back icon, title, top bar, list
 * view and refresh layout, and sends back-icon clicks to EitMineActivity's no-argument
 * onViewClicked.
 */
public class EitMineActivity_ViewBinding implements Unbinder {
  private EitMineActivity target;

  /**
   * Holds the back icon view so unbind can later remove the click listener set on it.
   */
  private View view2131689712;

  @UiThread
  public EitMineActivity_ViewBinding(EitMineActivity target) {
    // Delegates with the decor view, so lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EitMineActivity_ViewBinding(final EitMineActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error
    // thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // The debouncing listener ignores clicks that arrive in quick succession before it calls the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.user_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EitMineActivity target = this.target;
    // Unbinding twice is an error: the first call sets target to null, and the second sees that
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.homeTopBar = null;
    target.listView = null;
    target.refreshLayout = null;

    // The listener is detached after the fields are cleared, so the activity it captured can no
    // longer be reached from the back icon view.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}
