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
 * Looked up by ButterKnife.bind from OtherViewHolder's constructor. It sets the recommended
 * channel's name view and clears it on unbind.
 */
public class ChannelAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.OtherViewHolder target;

  @UiThread
  public ChannelAdapter$OtherViewHolder_ViewBinding(ChannelAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    // Raises an error naming the quoted field if R.id.tv is missing from item_other or is not a
    // TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAdapter.OtherViewHolder target = this.target;
    // target is set to null after the first call, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
