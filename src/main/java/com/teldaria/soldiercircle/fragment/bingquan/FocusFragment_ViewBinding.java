/*
 * Wires a FocusFragment's tab layout and view pager fields to views found by id under the given
 * root view, and nulls them again on unbind. The constructor must run first. A second unbind
 * throws, because the first one clears the target reference.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;

public class FocusFragment_ViewBinding implements Unbinder {
  private FocusFragment target;

  @UiThread
  public FocusFragment_ViewBinding(FocusFragment target, View source) {
    this.target = target;

    target.focusTablayout = Utils.findRequiredViewAsType(source, R.id.focus_tablayout, "field 'focusTablayout'", XTabLayout.class);
    target.focusVp = Utils.findRequiredViewAsType(source, R.id.focus_vp, "field 'focusVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call stops at the check above instead
    // of touching the fragment again.
    this.target = null;

    target.focusTablayout = null;
    target.focusVp = null;
  }
}
