/*
 * Binds the two view fields of EitFriendActivity's list-row ViewHolder by id from the row view and
 * clears them on unbind. The lookup fails at bind time if a required id is missing from the layout
 * or has the wrong view type.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;

public class EitFriendActivity$UserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EitFriendActivity.UserAdapter.ViewHolder target;

  @UiThread
  public EitFriendActivity$UserAdapter$ViewHolder_ViewBinding(
      EitFriendActivity.UserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.uesrName = Utils.findRequiredViewAsType(source, R.id.uesr_name, "field 'uesrName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EitFriendActivity.UserAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target has already been set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.uesrName = null;
  }
}
