// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.like.LikeButton;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the view fields of JobInfoActivity and sends clicks on the back, share and contact views
 * to its single onViewClicked method; unbind undoes both.
 */
public class JobInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields; it is null after unbind, which is how a
   * second unbind is detected.
   */
  private JobInfoActivity target;

  /**
   * The three view fields hold each clickable view so unbind can detach its listener; they are set
   * in the constructor and nulled in unbind.
   */
  private View view2131689712;

  private View view2131690429;

  private View view2131690437;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or every
   * required lookup fails.
   */
  @UiThread
  public JobInfoActivity_ViewBinding(JobInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobInfoActivity_ViewBinding(final JobInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131690429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_name, "field 'tvJobName'", TextView.class);
    target.starButton = Utils.findRequiredViewAsType(source, R.id.star_button, "field 'starButton'", LikeButton.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueli'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvJobReqiue = Utils.findRequiredViewAsType(source, R.id.tv_job_reqiue, "field 'tvJobReqiue'", TextView.class);
    target.tvJobContent = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'tvJobContent'", TextView.class);
    // btn_contact has no field in the activity, so only the view for its listener is stored.
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'onViewClicked'");
    view2131690437 = view;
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
    JobInfoActivity target = this.target;
    // A second call finds target already null and throws, because the next line nulls it before
    // anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivShare = null;
    target.tvJobName = null;
    target.starButton = null;
    target.tvMoney = null;
    target.tvXueli = null;
    target.tvAddress = null;
    target.tvJobReqiue = null;
    target.tvJobContent = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690429.setOnClickListener(null);
    view2131690429 = null;
    view2131690437.setOnClickListener(null);
    view2131690437 = null;
  }
}
