// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ReplyDetailsActivity's views into its fields and sends seven clickable views to its single
 * onViewClicked handler. One instance serves one activity and can be unbound only once.
 */
public class ReplyDetailsActivity_ViewBinding implements Unbinder {
  private ReplyDetailsActivity target;

  private View view2131689712;

  private View view2131690366;

  private View view2131690306;

  private View view2131690307;

  private View view2131690365;

  private View view2131689741;

  private View view2131689739;

  @UiThread
  public ReplyDetailsActivity_ViewBinding(ReplyDetailsActivity target) {
    // Views are looked up from the window's decor view, so the activity's content view must
    // already be set. A missing view makes the lookup throw IllegalStateException naming the
    // field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDetailsActivity_ViewBinding(final ReplyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, when the id is absent or the
    // view has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // Debouncing drops a further click that arrives before the main thread's next turn, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click views share this handler, which has to tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    view2131690366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_comment_head, "field 'imgCommentHead' and method 'onViewClicked'");
    target.imgCommentHead = Utils.castView(view, R.id.img_comment_head, "field 'imgCommentHead'", CircleImageView.class);
    view2131690306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_username, "field 'tvCommentUsername' and method 'onViewClicked'");
    target.tvCommentUsername = Utils.castView(view, R.id.tv_comment_username, "field 'tvCommentUsername'", TextView.class);
    view2131690307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.liveNum = Utils.findRequiredViewAsType(source, R.id.live_num, "field 'liveNum'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.like_click, "field 'likeClick' and method 'onViewClicked'");
    target.likeClick = Utils.castView(view, R.id.like_click, "field 'likeClick'", RelativeLayout.class);
    view2131690365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.m_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.replyDetailsRv = Utils.findRequiredViewAsType(source, R.id.reply_details_rv, "field 'replyDetailsRv'", RecyclerView.class);
    target.replayItem = Utils.findRequiredViewAsType(source, R.id.replay_item, "field 'replayItem'", RelativeLayout.class);
    // The field refreshLayout is filled from user_refreshLayout, not from an id of the same name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.user_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    view2131689741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDetailsActivity target = this.target;
    // A second unbind fails here, instead of later on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this instance single-use even if a later step throws.
    this.target = null;

    target.ivBack = null;
    target.llContent = null;
    target.homeTopBar = null;
    target.imgCommentHead = null;
    target.userLv = null;
    target.tvCommentUsername = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
    target.liveNum = null;
    target.imgLike = null;
    target.likeClick = null;
    target.mScrollView = null;
    target.editComment = null;
    target.replyDetailsRv = null;
    target.replayItem = null;
    target.refreshLayout = null;
    target.rlHead = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSendComment = null;
    target.ivAdd = null;
    target.ivEmoji = null;
    target.flContainer = null;

    // Removing each listener drops the captured activity, so views that outlive this binding no
    // longer hold it.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690366.setOnClickListener(null);
    view2131690366 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
    view2131690307.setOnClickListener(null);
    view2131690307 = null;
    view2131690365.setOnClickListener(null);
    view2131690365 = null;
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
  }
}
