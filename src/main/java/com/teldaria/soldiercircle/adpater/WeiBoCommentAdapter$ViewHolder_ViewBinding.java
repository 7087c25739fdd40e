/*
 * Attaches the nine views of one comment row to the holder's fields and releases them in unbind.
 * The nine views are the avatar, level, name, text, time, reply list, like button, like count and
 * the wider like tap area. Construction is marked for the UI thread, and unbind works only once
 * because it throws after target has been cleared.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.NoScrollListView;

public class WeiBoCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeiBoCommentAdapter.ViewHolder target;

  @UiThread
  public WeiBoCommentAdapter$ViewHolder_ViewBinding(WeiBoCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the id is absent or the view has another
    // type, so the row layout must keep all these ids.
    target.imgCommentHead = Utils.findRequiredViewAsType(source, R.id.img_comment_head, "field 'imgCommentHead'", CircleImageView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.listReply = Utils.findRequiredViewAsType(source, R.id.list_reply, "field 'listReply'", NoScrollListView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", LikeButton.class);
    target.liveNum = Utils.findRequiredViewAsType(source, R.id.live_num, "field 'liveNum'", TextView.class);
    target.likeClick = Utils.findRequiredViewAsType(source, R.id.like_click, "field 'likeClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBoCommentAdapter.ViewHolder target = this.target;
    // Guards against double unbinding; any later call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the binding object no longer holds the row's views.
    target.imgCommentHead = null;
    target.userLv = null;
    target.tvCommentUsername = null;
    target.tvCommentContent = null;
    target.tvCommentTime = null;
    target.listReply = null;
    target.imgLike = null;
    target.liveNum = null;
    target.likeClick = null;
  }
}
