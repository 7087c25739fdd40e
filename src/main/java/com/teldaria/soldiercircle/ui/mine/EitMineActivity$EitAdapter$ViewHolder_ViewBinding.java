/*
 * Finds the avatar and text views of an EitMineActivity list row by id and assigns them to that
 * row's ViewHolder. unbind sets those fields back to null and may run only once.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;

public class EitMineActivity$EitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EitMineActivity.EitAdapter.ViewHolder target;

  @UiThread
  public EitMineActivity$EitAdapter$ViewHolder_ViewBinding(EitMineActivity.EitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names the target field in its description string, which ButterKnife uses when a
    // required view is missing or of the wrong type.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.tvEit = Utils.findRequiredViewAsType(source, R.id.tv_eit, "field 'tvEit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EitMineActivity.EitAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.tvEit = null;
  }
}
