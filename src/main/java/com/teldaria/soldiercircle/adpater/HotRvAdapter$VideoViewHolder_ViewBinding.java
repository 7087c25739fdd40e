/*
 * Connects a HotRvAdapter.VideoViewHolder to the views of its inflated video row: the constructor
 * looks up sixteen views by id in source and stores them in the holder, and unbind nulls them
 * again. Lookups go through Utils.findRequiredViewAsType, which throws when an id is absent or its
 * view has another class. So the video layout must provide every id used here, including
 * nice_video_player.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.FoldTextView;

public class HotRvAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is non-null exactly while the binding is active.
   */
  private HotRvAdapter.VideoViewHolder target;

  @UiThread
  public HotRvAdapter$VideoViewHolder_ViewBinding(HotRvAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.uesrName = Utils.findRequiredViewAsType(source, R.id.uesr_name, "field 'uesrName'", TextView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    // Unlike the text-image row, this row binds uesr_signature, which the adapter fills with the
    // relative post time.
    target.uesrSignature = Utils.findRequiredViewAsType(source, R.id.uesr_signature, "field 'uesrSignature'", TextView.class);
    target.userFocus = Utils.findRequiredViewAsType(source, R.id.user_focus, "field 'userFocus'", Button.class);
    target.videoFtv = Utils.findRequiredViewAsType(source, R.id.video_ftv, "field 'videoFtv'", FoldTextView.class);
    // This field must be set here because the VideoViewHolder constructor reads the player's
    // layout params right after binding, to size it to 16:9.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", NiceVideoPlayer.class);
    target.idBtnNice = Utils.findRequiredViewAsType(source, R.id.id_btn_nice, "field 'idBtnNice'", LinearLayout.class);
    target.imgItemNice = Utils.findRequiredViewAsType(source, R.id.img_item_nice, "field 'imgItemNice'", LikeButton.class);
    target.tvItemNice = Utils.findRequiredViewAsType(source, R.id.tv_item_nice, "field 'tvItemNice'", TextView.class);
    target.idBtnComment = Utils.findRequiredViewAsType(source, R.id.id_btn_comment, "field 'idBtnComment'", LinearLayout.class);
    target.tvItemComment = Utils.findRequiredViewAsType(source, R.id.tv_item_comment, "field 'tvItemComment'", TextView.class);
    target.idBtnTransmit = Utils.findRequiredViewAsType(source, R.id.id_btn_transmit, "field 'idBtnTransmit'", LinearLayout.class);
    target.imgItemTransmit = Utils.findRequiredViewAsType(source, R.id.img_item_transmit, "field 'imgItemTransmit'", LikeButton.class);
    target.tvItemTransmit = Utils.findRequiredViewAsType(source, R.id.tv_item_transmit, "field 'tvItemTransmit'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRvAdapter.VideoViewHolder target = this.target;
    // Guards against unbinding twice; the reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views, the player included; the holder must not
    // use them afterwards.
    target.userHead = null;
    target.uesrName = null;
    target.userLv = null;
    target.uesrSignature = null;
    target.userFocus = null;
    target.videoFtv = null;
    target.mVideoPlayer = null;
    target.idBtnNice = null;
    target.imgItemNice = null;
    target.tvItemNice = null;
    target.idBtnComment = null;
    target.tvItemComment = null;
    target.idBtnTransmit = null;
    target.imgItemTransmit = null;
    target.tvItemTransmit = null;
    target.btnDelete = null;
  }
}
