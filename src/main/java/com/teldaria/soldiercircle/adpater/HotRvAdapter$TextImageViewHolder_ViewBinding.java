/*
 * Connects a HotRvAdapter.TextImageViewHolder to the views of its inflated row. The constructor
 * looks up twenty child views of source by resource id and stores each one in the holder field for
 * the same role; unbind later sets all of those fields back to null. Butter Knife's
 * Utils.findRequiredViewAsType throws when an id is missing or the view is not of the requested
 * class, and names the quoted field in its message. So the row layout must contain every id listed
 * here. A binding is meant to be unbound at most once.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.FoldTextView;
import com.teldaria.soldiercircle.view.NineGridTestLayout;

public class HotRvAdapter$TextImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it stays non-null until unbind runs, which is how a
   * repeated unbind is detected.
   */
  private HotRvAdapter.TextImageViewHolder target;

  @UiThread
  public HotRvAdapter$TextImageViewHolder_ViewBinding(HotRvAdapter.TextImageViewHolder target,
      View source) {
    // Saved so that unbind can later reach the same holder.
    this.target = target;

    // Each lookup casts the found view to the given class; the quoted string only labels the field
    // in the error raised for a missing or mistyped view.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.uesrName = Utils.findRequiredViewAsType(source, R.id.uesr_name, "field 'uesrName'", TextView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.userFocus = Utils.findRequiredViewAsType(source, R.id.user_focus, "field 'userFocus'", Button.class);
    target.ftv = Utils.findRequiredViewAsType(source, R.id.ftv, "field 'ftv'", FoldTextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'nineGrid'", NineGridTestLayout.class);
    target.idBtnNice = Utils.findRequiredViewAsType(source, R.id.id_btn_nice, "field 'idBtnNice'", LinearLayout.class);
    target.imgItemNice = Utils.findRequiredViewAsType(source, R.id.img_item_nice, "field 'imgItemNice'", LikeButton.class);
    target.tvItemNice = Utils.findRequiredViewAsType(source, R.id.tv_item_nice, "field 'tvItemNice'", TextView.class);
    target.idBtnComment = Utils.findRequiredViewAsType(source, R.id.id_btn_comment, "field 'idBtnComment'", LinearLayout.class);
    target.tvItemComment = Utils.findRequiredViewAsType(source, R.id.tv_item_comment, "field 'tvItemComment'", TextView.class);
    target.idBtnTransmit = Utils.findRequiredViewAsType(source, R.id.id_btn_transmit, "field 'idBtnTransmit'", LinearLayout.class);
    target.imgItemTransmit = Utils.findRequiredViewAsType(source, R.id.img_item_transmit, "field 'imgItemTransmit'", LikeButton.class);
    target.tvItemTransmit = Utils.findRequiredViewAsType(source, R.id.tv_item_transmit, "field 'tvItemTransmit'", TextView.class);
    // The question block views are required too, even though the adapter hides rl_question for
    // rows with no linked question.
    target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    target.questionImg = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'questionImg'", ImageView.class);
    target.questionName = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'questionName'", TextView.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotRvAdapter.TextImageViewHolder target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so the check above trips on any later call.
    this.target = null;

    // Clearing every field releases the holder's references to the row's views; after this the
    // holder must not touch them.
    target.userHead = null;
    target.uesrName = null;
    target.userLv = null;
    target.tvTime = null;
    target.userFocus = null;
    target.ftv = null;
    target.nineGrid = null;
    target.idBtnNice = null;
    target.imgItemNice = null;
    target.tvItemNice = null;
    target.idBtnComment = null;
    target.tvItemComment = null;
    target.idBtnTransmit = null;
    target.imgItemTransmit = null;
    target.tvItemTransmit = null;
    target.rlQuestion = null;
    target.questionImg = null;
    target.questionName = null;
    target.questionNum = null;
    target.btnDelete = null;
  }
}
