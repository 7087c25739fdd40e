/*
 * Looks up the nine views of one comment row by id, stores each in the matching field of a
 * WeiBoCommentAdapter2.ViewHolder, and clears them again on unbind. The constructor fills every
 * field or throws, and unbind nulls the same fields and drops the holder reference, so a second
 * unbind call fails rather than clearing twice.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.NoScrollListView;

public class WeiBoCommentAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private WeiBoCommentAdapter2.ViewHolder target;

  @UiThread
  public WeiBoCommentAdapter2$ViewHolder_ViewBinding(WeiBoCommentAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // The head image must be a CircleImageView and list_reply a NoScrollListView; a view of
    // another class under the same id makes the type check throw here.
    target.imgCommentHead = Utils.findRequiredViewAsType(source, R.id.img_comment_head, "field 'imgCommentHead'", CircleImageView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    // listReply is later given a fresh ReplyAdapter by onBindViewHolder whenever the comment is
    // marked as having child comments.
    target.listReply = Utils.findRequiredViewAsType(source, R.id.list_reply, "field 'listReply'", NoScrollListView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.liveNum = Utils.findRequiredViewAsType(source, R.id.live_num, "field 'liveNum'", TextView.class);
    target.likeClick = Utils.findRequiredViewAsType(source, R.id.like_click, "field 'likeClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBoCommentAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind sees null and throws
    // IllegalStateException.
    this.target = null;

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
