// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * view2131689712 holds iv_back and view2131690421 holds btn_get_msg, the two views with click
   * listeners, so unbind can detach them.
   */
  private View view2131689712;

  private View view2131690421;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description becomes the IllegalStateException message when iv_back is missing or
    // has the wrong type. It names both the field and the handler tied to this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mEtPhone is only stored and gets no listener, so unbind just nulls it.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_msg, "field 'mbtnMsg' and method 'onViewClicked'");
    target.mbtnMsg = Utils.castView(view, R.id.btn_get_msg, "field 'mbtnMsg'", Button.class);
    view2131690421 = view;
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
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtPhone = null;
    target.mbtnMsg = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690421.setOnClickListener(null);
    view2131690421 = null;
  }
}
