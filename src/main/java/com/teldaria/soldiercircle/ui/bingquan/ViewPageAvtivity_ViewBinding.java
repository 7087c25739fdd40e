// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ViewPageAvtivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so calling unbind again throws.
   */
  private ViewPageAvtivity target;

  @UiThread
  public ViewPageAvtivity_ViewBinding(ViewPageAvtivity target) {
    // Uses the decor view as the lookup root; needs the content view already set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPageAvtivity_ViewBinding(ViewPageAvtivity target, View source) {
    this.target = target;

    // The only binding: fails with IllegalStateException if view_pager is absent or not a
    // ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPageAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were attached, so nulling the field is all unbind has to undo.
    target.viewPager = null;
  }
}
