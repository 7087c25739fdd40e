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
import com.teldaria.soldiercircle.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UserMsgActivity_ViewBinding implements Unbinder {
  private UserMsgActivity target;

  /**
   * Seven stored click sources: back icon, head, name, sex, identity, invite-code and
   * shipping-address rows. unbind detaches each one.
   */
  private View view2131689712;

  private View view2131690090;

  private View view2131690092;

  private View view2131690094;

  private View view2131690026;

  private View view2131690096;

  private View view2131690099;

  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    // Binds against the window's decor view, so the activity's layout must be attached first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMsgActivity_ViewBinding(final UserMsgActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is looked up once and serves both as the ivBack field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward the tapped view, so UserMsgActivity's onViewClicked must
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    // userHead must be the project's CircleImageView; any other view type under user_head makes
    // the cast fail.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    // The four text fields display user details. Their tappable rows are separate views bound
    // further down.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.userIdentity = Utils.findRequiredViewAsType(source, R.id.user_identity, "field 'userIdentity'", TextView.class);
    target.userInviteCode = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'userInviteCode'", TextView.class);
    // The rows are bound for clicks only. Each view is kept in a field so unbind can clear its
    // listener, and nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.rl_user_head, "method 'onViewClicked'");
    view2131690090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_name, "method 'onViewClicked'");
    view2131690092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_sex, "method 'onViewClicked'");
    view2131690094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The identity row's view goes into the field declared out of numeric order; unbind clears
    // that same field.
    view = Utils.findRequiredView(source, R.id.rl_user_identity, "method 'onViewClicked'");
    view2131690026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_invite_code, "method 'onViewClicked'");
    view2131690096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shipping-address row has no matching display field here; only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_shipping_address, "method 'onViewClicked'");
    view2131690099 = view;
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
    UserMsgActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight view fields on the activity are nulled so the activity no longer holds its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.homeTopBar = null;
    target.userHead = null;
    target.userName = null;
    target.userSex = null;
    target.userIdentity = null;
    target.userInviteCode = null;

    // Each of the seven stored views loses its listener and is then forgotten, removing the
    // references back to the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690092.setOnClickListener(null);
    view2131690092 = null;
    view2131690094.setOnClickListener(null);
    view2131690094 = null;
    view2131690026.setOnClickListener(null);
    view2131690026 = null;
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131690099.setOnClickListener(null);
    view2131690099 = null;
  }
}
