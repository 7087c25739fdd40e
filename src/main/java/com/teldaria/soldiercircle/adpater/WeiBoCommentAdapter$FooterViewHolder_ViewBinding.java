/*
 * Connects the footer holder's tv_all field to its TextView on construction and clears it in
 * unbind, so the footer row can show its status text.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class WeiBoCommentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private WeiBoCommentAdapter.FooterViewHolder target;

  @UiThread
  public WeiBoCommentAdapter$FooterViewHolder_ViewBinding(WeiBoCommentAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBoCommentAdapter.FooterViewHolder target = this.target;
    // A second unbind call throws here. The target is cleared before the field, so this binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all = null;
  }
}
