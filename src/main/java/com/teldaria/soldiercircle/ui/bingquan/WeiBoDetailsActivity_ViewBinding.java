// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.NineGridTestLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WeiBoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind nulls it first, so a repeat call throws.
   */
  private WeiBoDetailsActivity target;

  /**
   * Seven listener-bearing views are remembered here solely so unbind can clear their listeners.
   */
  private View view2131689712;

  private View view2131690462;

  private View view2131690486;

  private View view2131690487;

  private View view2131689741;

  private View view2131690482;

  private View view2131689739;

  @UiThread
  public WeiBoDetailsActivity_ViewBinding(WeiBoDetailsActivity target) {
    // Binds against the activity window's decor view; the layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiBoDetailsActivity_ViewBinding(final WeiBoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The top bar is looked up before the back icon, but the order only matters for which missing
    // view is reported first.
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // DebouncingOnClickListener ignores a click while an earlier debounced click is still waiting
    // for its re-enable post on the main thread, which suppresses double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field ivShare takes the view with id iv_add; the description strings name ivShare, so
    // error messages will mention that field.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_add, "field 'ivShare'", ImageView.class);
    view2131690462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.m_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // Avatar and name each go to onViewClicked, which must separate them by view id alongside the
    // back, share, send, follow and emoji clicks.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", CircleImageView.class);
    view2131690486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uesr_name, "field 'uesrName' and method 'onViewClicked'");
    target.uesrName = Utils.castView(view, R.id.uesr_name, "field 'uesrName'", TextView.class);
    view2131690487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btnFocus is cast to RelativeLayout, not a Button, so the layout's btn_focus must be a
    // RelativeLayout or subclass; it gets no listener here.
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", RelativeLayout.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'nineGrid'", NineGridTestLayout.class);
    // commentNum, commentDetailsRv and the question fields are field-only, so unbind only nulls
    // them.
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.commentDetailsRv = Utils.findRequiredViewAsType(source, R.id.comment_details_rv, "field 'commentDetailsRv'", RecyclerView.class);
    // editComment has no listener; the send click on tv_send_comment is what reaches the activity.
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    // Send button: kept as tvSendComment and also routed to onViewClicked, stored in
    // view2131689741 for later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onViewClicked'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    view2131689741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The question block's name, count, image and wrapper are four separate required ids.
    target.questionName = Utils.findRequiredViewAsType(source, R.id.question_name, "field 'questionName'", TextView.class);
    target.questionNum = Utils.findRequiredViewAsType(source, R.id.question_num, "field 'questionNum'", TextView.class);
    target.questionImg = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'questionImg'", ImageView.class);
    target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    // ftv is typed as TextView in this binding, so any TextView subclass in the layout satisfies
    // the cast.
    target.ftv = Utils.findRequiredViewAsType(source, R.id.ftv, "field 'ftv'", TextView.class);
    // user_focus must be a Button; castView rejects other types with an IllegalStateException.
    view = Utils.findRequiredView(source, R.id.user_focus, "field 'userFocus' and method 'onViewClicked'");
    target.userFocus = Utils.castView(view, R.id.user_focus, "field 'userFocus'", Button.class);
    view2131690482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress bar's field is userPb while its id is user_progressbar.
    target.userPb = Utils.findRequiredViewAsType(source, R.id.user_progressbar, "field 'userPb'", ProgressBar.class);
    // The emoji icon is the seventh and last clickable view; its field view2131689739 is cleared
    // last in unbind.
    view = Utils.findRequiredView(source, R.id.iv_emoji, "field 'ivEmoji' and method 'onViewClicked'");
    target.ivEmoji = Utils.castView(view, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flContainer and rlHead are container fields bound without listeners.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // The video player is the final required lookup; if any earlier view is missing, this and
    // later fields stay unassigned.
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiBoDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled listener fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Twenty-six fields are nulled, matching every field the constructor assigned, so none
    // outlives teardown.
    target.homeTopBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.mScrollView = null;
    target.userHead = null;
    target.uesrName = null;
    target.tvTime = null;
    target.btnFocus = null;
    target.nineGrid = null;
    target.commentNum = null;
    target.commentDetailsRv = null;
    target.editComment = null;
    target.tvSendComment = null;
    target.questionName = null;
    target.questionNum = null;
    target.questionImg = null;
    target.rlQuestion = null;
    target.userLv = null;
    target.ftv = null;
    target.userFocus = null;
    target.userPb = null;
    target.ivEmoji = null;
    target.flContainer = null;
    target.rlHead = null;
    target.niceVideoPlayer = null;

    // Each listener's anonymous class holds the final target, so detaching it is what breaks the
    // view-to-activity link.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690462.setOnClickListener(null);
    view2131690462 = null;
    view2131690486.setOnClickListener(null);
    view2131690486 = null;
    view2131690487.setOnClickListener(null);
    view2131690487 = null;
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131690482.setOnClickListener(null);
    view2131690482 = null;
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
  }
}
