// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.FlexBoxLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each clickable view is held here so unbind can detach its listener; view2131689712 and
   * view2131690467 have no activity field, so this is their only reference.
   */
  private View view2131690458;

  private View view2131689712;

  private View view2131690467;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks views up from the window's decor view, which only holds them once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an IllegalStateException quoting this description if the layout lacks the id or
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view2131690458 = view;
    // All three listeners forward to one onViewClicked, which must branch on the clicked view's
    // id; debouncing drops a click that arrives before the previous click's re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.news_edit_comment, "field 'edit'", EditText.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.x_tablayout, "field 'xTablayout'", XTabLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexBoxLayout.class);
    // Bound for its click only; the activity gets no field for the back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view2131690467 = view;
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
    SearchActivity target = this.target;
    // Clearing target straight after this check makes a second unbind throw instead of nulling
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClear = null;
    target.edit = null;
    target.vp = null;
    target.xTablayout = null;
    target.llSearch = null;
    target.llContent = null;
    target.flexBoxLayout = null;

    // Each listener captured the final target parameter, so it must be removed or the views would
    // still reach the activity after unbind.
    view2131690458.setOnClickListener(null);
    view2131690458 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690467.setOnClickListener(null);
    view2131690467 = null;
  }
}
