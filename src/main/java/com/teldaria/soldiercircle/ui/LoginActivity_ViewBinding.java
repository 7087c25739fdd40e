/*
 * Connects a LoginActivity's views to its fields and sends their events into it. The constructor
 * looks up each required view by id in a source hierarchy, assigns it to the matching field on the
 * activity, and attaches listeners that forward text changes and clicks to the activity's
 * callbacks. Each view that gets a listener is also kept here, so unbind can detach those same
 * listeners later. Every looked-up id must exist in the source or construction fails, and unbind
 * may run only once.
 */
package com.teldaria.soldiercircle.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

/**
 * Implementing Unbinder lets the owner release every field and listener through a single unbind
 * call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * The password view and its watcher are kept as a pair, because removeTextChangedListener needs
   * the exact watcher instance that was added.
   */
  private View view2131690299;

  private TextWatcher view2131690299TextWatcher;

  /**
   * Same pairing for the message field's view and watcher.
   */
  private View view2131689732;

  private TextWatcher view2131689732TextWatcher;

  /**
   * Click-bound views are kept only so unbind can clear their listeners.
   */
  private View view2131689841;

  private View view2131689842;

  private View view2131689844;

  private View view2131689733;

  private View view2131689845;

  private View view2131689846;

  private View view2131689847;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in that error.
    target.mEtAdmin = Utils.findRequiredViewAsType(source, R.id.et_admin, "field 'mEtAdmin'", EditText.class);
    // Looked up as a plain View because one view serves both the field and the watcher; castView
    // then checks the type for the field alone.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPwd', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_password, "field 'mEtPwd'", EditText.class);
    view2131690299 = view;
    // Each callback passes its arguments through unchanged. None of them identifies the source
    // field, so the activity's handlers get edits from both this field and mEtMsg in the same
    // form.
    view2131690299TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131690299TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_msg, "field 'mEtMsg', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.mEtMsg = Utils.castView(view, R.id.et_msg, "field 'mEtMsg'", EditText.class);
    view2131689732 = view;
    view2131689732TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131689732TextWatcher);
    // Seven views share one onViewClicked, so the activity must tell them apart through the View
    // it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_sure, "field 'mBtnOk'", Button.class);
    view2131689841 = view;
    // The debouncing listener passes a click to doClick, then ignores further clicks on any
    // debounced view until the main thread has moved past the current one, so a quick double tap
    // triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no type check, so these fields receive whatever View subclass the layout
    // declares.
    target.progress = Utils.findRequiredView(source, R.id.layout_progress, "field 'progress'");
    target.mInputLayout = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputLayout'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'mName'", LinearLayout.class);
    target.mPsw = Utils.findRequiredViewAsType(source, R.id.input_layout_psw, "field 'mPsw'", LinearLayout.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.input_layout_msg, "field 'mMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_code, "field 'mLineMsg' and method 'onViewClicked'");
    target.mLineMsg = Utils.castView(view, R.id.ll_msg_code, "field 'mLineMsg'", LinearLayout.class);
    view2131689842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forget_pwd, "field 'mLinePwd' and method 'onViewClicked'");
    target.mLinePwd = Utils.castView(view, R.id.ll_forget_pwd, "field 'mLinePwd'", LinearLayout.class);
    view2131689844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mSwitch and progressBar2 get no listeners, so unbind only has to null their fields.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mSwitch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code_send, "field 'btnCodeSend' and method 'onViewClicked'");
    target.btnCodeSend = Utils.castView(view, R.id.btn_code_send, "field 'btnCodeSend'", Button.class);
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view2131689845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view2131689846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'onViewClicked'");
    target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
    view2131689847 = view;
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
    LoginActivity target = this.target;
    // A second call fails here instead of reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The forwarding listeners capture the constructor's final parameter, not this field. Clearing
    // it does not stop events, so the listener removal below is what actually cuts them off.
    this.target = null;

    // Nulling every bound field stops the activity from holding references to its views after
    // unbind.
    target.mEtAdmin = null;
    target.mEtPwd = null;
    target.mEtMsg = null;
    target.mBtnOk = null;
    target.progress = null;
    target.mInputLayout = null;
    target.mName = null;
    target.mPsw = null;
    target.mMsg = null;
    target.mLineMsg = null;
    target.mLinePwd = null;
    target.mSwitch = null;
    target.btnCodeSend = null;
    target.progressBar2 = null;
    target.ivQq = null;
    target.ivWechat = null;
    target.ivSina = null;

    ((TextView) view2131690299).removeTextChangedListener(view2131690299TextWatcher);
    // Dropping the watcher after removing it also drops its reference to the activity.
    view2131690299TextWatcher = null;
    view2131690299 = null;
    ((TextView) view2131689732).removeTextChangedListener(view2131689732TextWatcher);
    view2131689732TextWatcher = null;
    view2131689732 = null;
    // Passing null detaches the debouncing listener so further clicks no longer reach the
    // activity.
    view2131689841.setOnClickListener(null);
    view2131689841 = null;
    view2131689842.setOnClickListener(null);
    view2131689842 = null;
    view2131689844.setOnClickListener(null);
    view2131689844 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689845.setOnClickListener(null);
    view2131689845 = null;
    view2131689846.setOnClickListener(null);
    view2131689846 = null;
    view2131689847.setOnClickListener(null);
    view2131689847 = null;
  }
}
