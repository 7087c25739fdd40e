// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class EitFriendActivity_ViewBinding implements Unbinder {
  private EitFriendActivity target;

  private View view2131689712;

  private View view2131690460;

  @UiThread
  public EitFriendActivity_ViewBinding(EitFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EitFriendActivity_ViewBinding(final EitFriendActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131690460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvUser = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'lvUser'", ListView.class);
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EitFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvUser = null;
    target.homeTopBar = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690460.setOnClickListener(null);
    view2131690460 = null;
  }
}
