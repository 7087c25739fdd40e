/*
 * Connects a ReplyAdapter.ViewHolder to the two TextViews of one reply row and later releases
 * them; the constructor must run before unbind, and unbind may run only once.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class WeiBoCommentAdapter2$ReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeiBoCommentAdapter2.ReplyAdapter.ViewHolder target;

  @UiThread
  public WeiBoCommentAdapter2$ReplyAdapter$ViewHolder_ViewBinding(
      WeiBoCommentAdapter2.ReplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.commentReplay = Utils.findRequiredViewAsType(source, R.id.comment_replay, "field 'commentReplay'", TextView.class);
    target.allReplay = Utils.findRequiredViewAsType(source, R.id.all_replay, "field 'allReplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBoCommentAdapter2.ReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentReplay = null;
    target.allReplay = null;
  }
}
