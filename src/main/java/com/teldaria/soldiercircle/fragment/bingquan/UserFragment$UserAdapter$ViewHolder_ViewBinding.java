/*
 * Fills the five view fields of a UserAdapter.ViewHolder from one user row, including the follow
 * button and the progress bar that replaces it during a follow request, and clears them again on
 * unbind. Each lookup fails with the named field if the id is missing or the view has another
 * type. A second unbind throws because the holder reference is already null.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;

public class UserFragment$UserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserFragment.UserAdapter.ViewHolder target;

  @UiThread
  public UserFragment$UserAdapter$ViewHolder_ViewBinding(UserFragment.UserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    // The uesr spelling in the id and the field must match the row layout and the holder exactly.
    target.uesrName = Utils.findRequiredViewAsType(source, R.id.uesr_name, "field 'uesrName'", TextView.class);
    target.uesrSignature = Utils.findRequiredViewAsType(source, R.id.uesr_signature, "field 'uesrSignature'", TextView.class);
    target.userFocus = Utils.findRequiredViewAsType(source, R.id.user_focus, "field 'userFocus'", Button.class);
    target.userPb = Utils.findRequiredViewAsType(source, R.id.user_progressbar, "field 'userPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment.UserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.uesrName = null;
    target.uesrSignature = null;
    target.userFocus = null;
    target.userPb = null;
  }
}
