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
 * Binds ten of SafeSetActivity's views into its fields: the back image, title, top bar, the
 * userMobile, userIdentity, userWechat, userQq and userWeibo texts, the rl_user_identity row and
 * the safe-state text. Eight views get debounced listeners that pass the clicked view to the same
 * onViewClicked. These are the back image, rl_user_identity, rl_user_mobile, rl_change_pwd,
 * rl_bind_wechat, rl_bind_qq, rl_bind_weibo and rl_user_safe. Each one is kept in its own field so
 * unbind can remove its listener.
 */
public class SafeSetActivity_ViewBinding implements Unbinder {
  private SafeSetActivity target;

  private View view2131689712;

  private View view2131690026;

  private View view2131690507;

  private View view2131690509;

  private View view2131690513;

  private View view2131690515;

  private View view2131690517;

  /**
   * It is declared last and also registered last; unbind detaches the eight listeners in the same
   * order they were attached.
   */
  private View view2131690511;

  @UiThread
  public SafeSetActivity_ViewBinding(SafeSetActivity target) {
    // The window's decor view is searched, so setContentView must already have run, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSetActivity_ViewBinding(final SafeSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    // These text views get no listener; clicks are taken on the rl_ views instead.
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'userMobile'", TextView.class);
    target.userIdentity = Utils.findRequiredViewAsType(source, R.id.user_identity, "field 'userIdentity'", TextView.class);
    // rl_user_identity is the only row that is both stored on the activity and made clickable. It
    // is therefore fetched untyped and cast to RelativeLayout separately.
    view = Utils.findRequiredView(source, R.id.rl_user_identity, "field 'rlUserIdentity' and method 'onViewClicked'");
    target.rlUserIdentity = Utils.castView(view, R.id.rl_user_identity, "field 'rlUserIdentity'", RelativeLayout.class);
    view2131690026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler with the clicked view, so the handler can tell
        // the rows apart only by that view.
        target.onViewClicked(p0);
      }
    });
    target.userWechat = Utils.findRequiredViewAsType(source, R.id.user_wechat, "field 'userWechat'", TextView.class);
    target.userQq = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'userQq'", TextView.class);
    target.userWeibo = Utils.findRequiredViewAsType(source, R.id.user_weibo, "field 'userWeibo'", TextView.class);
    target.tvSafeState = Utils.findRequiredViewAsType(source, R.id.tv_safe_state, "field 'tvSafeState'", TextView.class);
    // From here on, the rows have listeners but no activity field, so these references are the
    // only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.rl_user_mobile, "method 'onViewClicked'");
    view2131690507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'onViewClicked'");
    view2131690509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wechat, "method 'onViewClicked'");
    view2131690513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_qq, "method 'onViewClicked'");
    view2131690515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_weibo, "method 'onViewClicked'");
    view2131690517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Because the debounce state is shared, a tap on this row right after a tap on another
    // listened view is ignored.
    view = Utils.findRequiredView(source, R.id.rl_user_safe, "method 'onViewClicked'");
    view2131690511 = view;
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
    SafeSetActivity target = this.target;
    // this.target acts as a once-only flag: null means the bindings were already cleared, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null lets it release the bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.homeTopBar = null;
    target.userMobile = null;
    target.userIdentity = null;
    target.rlUserIdentity = null;
    target.userWechat = null;
    target.userQq = null;
    target.userWeibo = null;
    target.tvSafeState = null;

    // Each listener captures the activity, so it is removed from its view before the reference
    // here is dropped.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690026.setOnClickListener(null);
    view2131690026 = null;
    view2131690507.setOnClickListener(null);
    view2131690507 = null;
    view2131690509.setOnClickListener(null);
    view2131690509 = null;
    view2131690513.setOnClickListener(null);
    view2131690513 = null;
    view2131690515.setOnClickListener(null);
    view2131690515 = null;
    view2131690517.setOnClickListener(null);
    view2131690517 = null;
    view2131690511.setOnClickListener(null);
    view2131690511 = null;
  }
}
