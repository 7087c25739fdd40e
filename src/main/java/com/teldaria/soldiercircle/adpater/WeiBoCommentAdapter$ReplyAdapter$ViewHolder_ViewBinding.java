/*
 * Looks up the reply row's two TextViews on construction and nulls them in unbind. Each reply row
 * shows only one of them: either a single reply or the total-replies summary.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class WeiBoCommentAdapter$ReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeiBoCommentAdapter.ReplyAdapter.ViewHolder target;

  @UiThread
  public WeiBoCommentAdapter$ReplyAdapter$ViewHolder_ViewBinding(
      WeiBoCommentAdapter.ReplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has another type, so the inflated
    // reply layout must contain both views.
    target.commentReplay = Utils.findRequiredViewAsType(source, R.id.comment_replay, "field 'commentReplay'", TextView.class);
    target.allReplay = Utils.findRequiredViewAsType(source, R.id.all_replay, "field 'allReplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBoCommentAdapter.ReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentReplay = null;
    target.allReplay = null;
  }
}
