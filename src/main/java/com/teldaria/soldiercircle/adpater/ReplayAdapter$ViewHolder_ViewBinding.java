/*
 * Looks up the two text views of a ReplayAdapter.ViewHolder in its row view by id and clears them
 * again on unbind. A missing view or a view of the wrong type fails in the constructor. A second
 * unbind throws IllegalStateException, because target is cleared the first time.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class ReplayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplayAdapter.ViewHolder target;

  @UiThread
  public ReplayAdapter$ViewHolder_ViewBinding(ReplayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.commentReplay = Utils.findRequiredViewAsType(source, R.id.comment_replay, "field 'commentReplay'", TextView.class);
    target.allReplay = Utils.findRequiredViewAsType(source, R.id.all_replay, "field 'allReplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentReplay = null;
    target.allReplay = null;
  }
}
