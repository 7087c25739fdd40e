// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class NewsCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose view fields this binding fills. It is set to null on unbind, which
   * marks the bindings as cleared.
   */
  private NewsCommentAdapter.ViewHolder target;

  @UiThread
  public NewsCommentAdapter$ViewHolder_ViewBinding(NewsCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by ID in the row and casts it to the field's type. The quoted
    // string names the field in the error thrown when the view is missing or has another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.rvReply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views, so they are not kept
    // alive through the holder.
    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.llLike = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.rvReply = null;
  }
}
