// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the SearchListActivity fields for the back icon, search text box, tab layout and pager,
 * and routes clicks on the back and search icons to onViewClicked.
 */
public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  /**
   * Both fields keep the clickable views so unbind can remove their listeners; set once in the
   * constructor.
   */
  private View view2131689712;

  private View view2131690530;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found once, stored for unbind, cast into the field, then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsEditComment = Utils.findRequiredViewAsType(source, R.id.news_edit_comment, "field 'newsEditComment'", EditText.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // img_search has no field in the activity; only its view is kept, for the listener.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view2131690530 = view;
    // Debounced, so a second tap before the first is released on the main thread is ignored.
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
    SearchListActivity target = this.target;
    // Throws on a repeated call because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.newsEditComment = null;
    target.tablayout = null;
    target.vp = null;

    // Removing the listeners frees the anonymous listeners, which capture the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690530.setOnClickListener(null);
    view2131690530 = null;
  }
}
