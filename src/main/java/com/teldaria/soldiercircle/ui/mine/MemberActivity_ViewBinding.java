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
 * Binds a MemberActivity's views: the constructor finds the back image and title text in the given
 * view tree, stores them in the activity's fields, and sends clicks on the back image and on
 * btn_member to the activity's onViewClicked. Each clickable view is also kept here so that unbind
 * can later remove its listener, and unbind may run only once.
 */
public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View view2131689712;

  private View view2131690465;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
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
    // btn_member only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_member, "method 'onViewClicked'");
    view2131690465 = view;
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
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690465.setOnClickListener(null);
    view2131690465 = null;
  }
}
