// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looked up by ButterKnife.bind from the header holder's constructor. It fills the holder's
 * edit-button field from the row view and clears that field again on unbind.
 */
public class ChannelAdapter$MyHeaderViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.MyHeaderViewHolder target;

  @UiThread
  public ChannelAdapter$MyHeaderViewHolder_ViewBinding(ChannelAdapter.MyHeaderViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description appears in the error that ButterKnife raises when
    // R.id.tv_btn_edit is missing or is not a TextView.
    target.tvBtnEdit = Utils.findRequiredViewAsType(source, R.id.tv_btn_edit, "field 'tvBtnEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAdapter.MyHeaderViewHolder target = this.target;
    // Only one unbind is allowed, because target is set to null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view reference stops the holder from keeping the row view alive after
    // unbinding.
    target.tvBtnEdit = null;
  }
}
