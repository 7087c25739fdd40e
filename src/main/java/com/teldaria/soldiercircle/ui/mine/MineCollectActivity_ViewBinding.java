// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MineCollectActivity's back image, title, top bar, tab layout and ViewPager into its
 * fields. Clicks on the back image go to onViewClicked along with the clicked view. Only the back
 * image has a listener, so it is the one view reference this object keeps for unbind to detach.
 */
public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  private View view2131689712;

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the IllegalStateException message if iv_back is missing or
    // is not an ImageView.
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
    target.postsTablayout = Utils.findRequiredViewAsType(source, R.id.posts_tablayout, "field 'postsTablayout'", XTabLayout.class);
    // The XTabLayout and ViewPager are only stored; nothing in this class links them to each
    // other.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.homeTopBar = null;
    target.postsTablayout = null;
    target.vp = null;

    // The listener is detached before the reference is dropped, so the view keeps nothing that
    // captures the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}
