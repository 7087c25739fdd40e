// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a MineFragment to the views of its layout: fifteen views go into fields of the
 * fragment, and eighteen views send their clicks to the fragment's single onViewClicked method,
 * which gets the clicked view and has to tell the views apart itself.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; unbind clears it and uses null to detect a second call.
   */
  private MineFragment target;

  /**
   * Each viewNNN field keeps one view that has a click listener, so that unbind can detach that
   * listener later; views bound only as fields are not kept here.
   */
  private View view2131690669;

  private View view2131690779;

  private View view2131690790;

  private View view2131690784;

  private View view2131690785;

  private View view2131690786;

  private View view2131690787;

  private View view2131690774;

  private View view2131690781;

  private View view2131690791;

  private View view2131690792;

  private View view2131690793;

  private View view2131690794;

  private View view2131690795;

  private View view2131690796;

  private View view2131690797;

  private View view2131690798;

  private View view2131690799;

  /**
   * Every lookup is required: findRequiredView throws IllegalStateException, naming the field or
   * method from its description string, when the id is missing from source, and castView throws
   * when the view is not the expected class, so the layout must contain all these ids with
   * matching types.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the userHead field and the click listener, so the same view object is
    // cast into the field and then stored for unbinding.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onViewClicked'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", CircleImageView.class);
    view2131690669 = view;
    // Butter Knife's DebouncingOnClickListener drops repeated clicks that arrive just after one it
    // has handled; the anonymous class captures target, so the view keeps the fragment reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only fill fields and get no listener, so no reference to them is kept in this
    // class.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvAddIntegral = Utils.findRequiredViewAsType(source, R.id.tv_add_integral, "field 'tvAddIntegral'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.imgMyMedal1 = Utils.findRequiredViewAsType(source, R.id.img_my_medal1, "field 'imgMyMedal1'", ImageView.class);
    target.imgMyMedal2 = Utils.findRequiredViewAsType(source, R.id.img_my_medal2, "field 'imgMyMedal2'", ImageView.class);
    target.imgMyMedal3 = Utils.findRequiredViewAsType(source, R.id.img_my_medal3, "field 'imgMyMedal3'", ImageView.class);
    target.tvTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tvTopicNum'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.tvBqMoney = Utils.findRequiredViewAsType(source, R.id.tv_bq_money, "field 'tvBqMoney'", TextView.class);
    // ll_user_login is both a field and a click source, while llUserInfo just below is only a
    // field.
    view = Utils.findRequiredView(source, R.id.ll_user_login, "field 'll_user_login' and method 'onViewClicked'");
    target.ll_user_login = Utils.castView(view, R.id.ll_user_login, "field 'll_user_login'", LinearLayout.class);
    view2131690779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    // From here on, views only get listeners and set no field on the fragment; the local view
    // variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.rl_my_message, "method 'onViewClicked'");
    view2131690790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
    view2131690784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onViewClicked'");
    view2131690785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    view2131690786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_score and ll_money follow the same pattern: looked up only to attach the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    view2131690787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
    view2131690774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "method 'onViewClicked'");
    view2131690781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_my_* rows down to rl_my_setting each send their clicks to the same onViewClicked, so
    // adding a row here also needs a matching case in that handler.
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onViewClicked'");
    view2131690791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_lesson, "method 'onViewClicked'");
    view2131690792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collect, "method 'onViewClicked'");
    view2131690793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_medal, "method 'onViewClicked'");
    view2131690794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_recommend, "method 'onViewClicked'");
    view2131690795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_vip, "method 'onViewClicked'");
    view2131690796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_service, "method 'onViewClicked'");
    view2131690797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_feedback, "method 'onViewClicked'");
    view2131690798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_setting, "method 'onViewClicked'");
    view2131690799 = view;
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
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // After this the fragment's view fields read null, so fragment code that runs after unbind
    // must not use them.
    target.userHead = null;
    target.userName = null;
    target.tvSign = null;
    target.tvAddIntegral = null;
    target.tvSignature = null;
    target.imgMyMedal1 = null;
    target.imgMyMedal2 = null;
    target.imgMyMedal3 = null;
    target.tvTopicNum = null;
    target.tvFocusNum = null;
    target.tvFansNum = null;
    target.tvIntegralNum = null;
    target.tvBqMoney = null;
    target.ll_user_login = null;
    target.llUserInfo = null;

    // Each listener is detached before its field is cleared; without this the view would still
    // hold the listener, and through it the fragment.
    view2131690669.setOnClickListener(null);
    view2131690669 = null;
    view2131690779.setOnClickListener(null);
    view2131690779 = null;
    view2131690790.setOnClickListener(null);
    view2131690790 = null;
    view2131690784.setOnClickListener(null);
    view2131690784 = null;
    view2131690785.setOnClickListener(null);
    view2131690785 = null;
    view2131690786.setOnClickListener(null);
    view2131690786 = null;
    view2131690787.setOnClickListener(null);
    view2131690787 = null;
    view2131690774.setOnClickListener(null);
    view2131690774 = null;
    view2131690781.setOnClickListener(null);
    view2131690781 = null;
    view2131690791.setOnClickListener(null);
    view2131690791 = null;
    view2131690792.setOnClickListener(null);
    view2131690792 = null;
    view2131690793.setOnClickListener(null);
    view2131690793 = null;
    view2131690794.setOnClickListener(null);
    view2131690794 = null;
    view2131690795.setOnClickListener(null);
    view2131690795 = null;
    view2131690796.setOnClickListener(null);
    view2131690796 = null;
    view2131690797.setOnClickListener(null);
    view2131690797 = null;
    view2131690798.setOnClickListener(null);
    view2131690798 = null;
    view2131690799.setOnClickListener(null);
    view2131690799 = null;
  }
}
