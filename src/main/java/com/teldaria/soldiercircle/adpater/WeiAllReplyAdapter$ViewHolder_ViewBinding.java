/*
 * Connects the eight view fields of WeiAllReplyAdapter.ViewHolder to the widgets of an inflated
 * reply row, and later detaches them. The constructor looks up each field by resource id in the
 * given row view and assigns it. unbind clears the same eight fields and drops the held holder, so
 * it can succeed only once per binding object.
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

public class WeiAllReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private WeiAllReplyAdapter.ViewHolder target;

  @UiThread
  public WeiAllReplyAdapter$ViewHolder_ViewBinding(WeiAllReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing or the view has a
    // different type, so the row layout must contain all eight ids with matching widget classes.
    target.imgCommentHead = Utils.findRequiredViewAsType(source, R.id.img_comment_head, "field 'imgCommentHead'", CircleImageView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.liveNum = Utils.findRequiredViewAsType(source, R.id.live_num, "field 'liveNum'", TextView.class);
    target.likeClick = Utils.findRequiredViewAsType(source, R.id.like_click, "field 'likeClick'", RelativeLayout.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiAllReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCommentHead = null;
    target.userLv = null;
    target.tvCommentUsername = null;
    target.imgLike = null;
    target.liveNum = null;
    target.likeClick = null;
    target.tvCommentContent = null;
    target.tvCommentTime = null;
  }
}
