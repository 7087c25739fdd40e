// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a MessageNoticeActivity to its layout. The back image, title and rl_my_message row are
 * written into the activity's fields. Five views get click listeners: the back image,
 * rl_my_message, rl_eit, rl_comment and rl_like. Each listener passes the clicked view to the same
 * onViewClicked. The clickable views are kept in fields of this object because unbind needs them
 * to remove the listeners.
 */
public class MessageNoticeActivity_ViewBinding implements Unbinder {
  private MessageNoticeActivity target;

  private View view2131689712;

  private View view2131690505;

  private View view2131690502;

  private View view2131690503;

  private View view2131690504;

  @UiThread
  public MessageNoticeActivity_ViewBinding(MessageNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNoticeActivity_ViewBinding(final MessageNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from the tree, and the
    // message includes this description. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the current one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one handler can tell the five views apart.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onViewClicked'");
    target.rlMyMessage = Utils.castView(view, R.id.rl_my_message, "field 'rlMyMessage'", RelativeLayout.class);
    view2131690505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three rows are only wired for clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.rl_eit, "method 'onViewClicked'");
    view2131690502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
    view2131690503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'onViewClicked'");
    view2131690504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied first because this.target is cleared next. That cleared value is what
    // makes a second unbind call fail the null check.
    MessageNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlMyMessage = null;

    // Removing each listener means the view no longer holds the anonymous class that captures the
    // activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690505.setOnClickListener(null);
    view2131690505 = null;
    view2131690502.setOnClickListener(null);
    view2131690502 = null;
    view2131690503.setOnClickListener(null);
    view2131690503 = null;
    view2131690504.setOnClickListener(null);
    view2131690504 = null;
  }
}
