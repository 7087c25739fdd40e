// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GetMsgActivity_ViewBinding implements Unbinder {
  private GetMsgActivity target;

  /**
   * view2131689712 holds iv_back and view2131690424 holds tv_message. Both are kept so unbind can
   * remove their listeners.
   */
  private View view2131689712;

  private View view2131690424;

  @UiThread
  public GetMsgActivity_ViewBinding(GetMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMsgActivity_ViewBinding(final GetMsgActivity target, View source) {
    this.target = target;

    View view;
    // The back icon and the message text both call onViewClicked(View) with the tapped view, so
    // the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvTitle and mTvPhone are display-only: they are stored on the activity with no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view2131690424 = view;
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
    GetMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvPhone = null;
    target.tvMessage = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690424.setOnClickListener(null);
    view2131690424 = null;
  }
}
