// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HonorInfoActivity's background layout, honor image, title, name, tvIntrdustory text and
 * back icon. No click listener is attached, the back icon included, so this binding keeps no view
 * references of its own.
 */
public class HonorInfoActivity_ViewBinding implements Unbinder {
  private HonorInfoActivity target;

  @UiThread
  public HonorInfoActivity_ViewBinding(HonorInfoActivity target) {
    // Uses the window's decor view as the root for all six lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorInfoActivity_ViewBinding(HonorInfoActivity target, View source) {
    this.target = target;

    // Every lookup is typed and throws if its id is missing or the view has a different type.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivHonor = Utils.findRequiredViewAsType(source, R.id.iv_honor, "field 'ivHonor'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntrdustory = Utils.findRequiredViewAsType(source, R.id.tv_intrdustory, "field 'tvIntrdustory'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorInfoActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields need clearing, because no listener views were stored.
    target.rlBg = null;
    target.ivHonor = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvIntrdustory = null;
    target.ivBack = null;
  }
}
