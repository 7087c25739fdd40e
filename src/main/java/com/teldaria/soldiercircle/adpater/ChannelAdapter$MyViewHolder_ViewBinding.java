// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looked up by ButterKnife.bind from MyViewHolder's constructor. It sets the channel name and edit
 * icon fields from the row view and clears them on unbind.
 */
public class ChannelAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.MyViewHolder target;

  @UiThread
  public ChannelAdapter$MyViewHolder_ViewBinding(ChannelAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Raises an error naming the quoted field if R.id.tv is missing from item_my or is not a
    // TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Same check for the edit icon, which must be an ImageView.
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAdapter.MyViewHolder target = this.target;
    // target is set to null after the first unbind, so any later call throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.imgEdit = null;
  }
}
