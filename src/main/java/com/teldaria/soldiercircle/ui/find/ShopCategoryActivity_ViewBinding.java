// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the shop category screen's views to its activity: a no-data label, two list views and
 * the back image become fields, and the back image and R.id.edit both route clicks to
 * onViewClicked(View). Lookups happen once, in the constructor, against a given root view. unbind
 * hands the activity back its nulled fields and detaches both listeners, and it throws if called
 * again.
 */
public class ShopCategoryActivity_ViewBinding implements Unbinder {
  private ShopCategoryActivity target;

  private View view2131689712;

  private View view2131690445;

  @UiThread
  public ShopCategoryActivity_ViewBinding(ShopCategoryActivity target) {
    // Uses the decor view as the root, so this must follow setContentView in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCategoryActivity_ViewBinding(final ShopCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order; a missing id throws at that point, leaving only the earlier
    // fields assigned.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    target.lvItem = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'lvItem'", ListView.class);
    // R.id.edit is bound only for its click; no activity field keeps it, so view2131690445 is the
    // only reference unbind has to detach it.
    view = Utils.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
    view2131690445 = view;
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
    ShopCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.ivBack = null;
    target.lvMenu = null;
    target.lvItem = null;

    // Each anonymous listener captures the final target, so removing the listeners releases those
    // references to the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690445.setOnClickListener(null);
    view2131690445 = null;
  }
}
