// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a TabTwoFragment to its views: thirteen fields are filled, and six views (rl_evaluation
 * and rl_01 to rl_05) send clicks to its onViewClicked, which gets the clicked view. unbind clears
 * the fields, then detaches those six listeners.
 */
public class TabTwoFragment_ViewBinding implements Unbinder {
  private TabTwoFragment target;

  /**
   * Fields are declared in the order the views are bound: rl_evaluation first, then rl_01 to
   * rl_05.
   */
  private View view2131690571;

  private View view2131690562;

  private View view2131690564;

  private View view2131690566;

  private View view2131690568;

  private View view2131690570;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong class throws
   * IllegalStateException naming the field from its description string.
   */
  @UiThread
  public TabTwoFragment_ViewBinding(final TabTwoFragment target, View source) {
    this.target = target;

    View view;
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerLayout'", XBanner.class);
    // rl_evaluation is looked up once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.rl_evaluation, "field 'rlEvaluation' and method 'onViewClicked'");
    target.rlEvaluation = Utils.castView(view, R.id.rl_evaluation, "field 'rlEvaluation'", RelativeLayout.class);
    view2131690571 = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv01 to tv04 and nslvData01 are fields only, with no listener.
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    target.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", TextView.class);
    target.nslvData01 = Utils.findRequiredViewAsType(source, R.id.nslv_data_01, "field 'nslvData01'", NoScrollListView.class);
    // rl_01 to rl_05 each repeat the pattern above: field, stored view, then a listener calling
    // the same handler.
    view = Utils.findRequiredView(source, R.id.rl_01, "field 'rl01' and method 'onViewClicked'");
    target.rl01 = Utils.castView(view, R.id.rl_01, "field 'rl01'", RelativeLayout.class);
    view2131690562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_02, "field 'rl02' and method 'onViewClicked'");
    target.rl02 = Utils.castView(view, R.id.rl_02, "field 'rl02'", RelativeLayout.class);
    view2131690564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_03, "field 'rl03' and method 'onViewClicked'");
    target.rl03 = Utils.castView(view, R.id.rl_03, "field 'rl03'", RelativeLayout.class);
    view2131690566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_04, "field 'rl04' and method 'onViewClicked'");
    target.rl04 = Utils.castView(view, R.id.rl_04, "field 'rl04'", RelativeLayout.class);
    view2131690568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_05, "field 'rl05' and method 'onViewClicked'");
    target.rl05 = Utils.castView(view, R.id.rl_05, "field 'rl05'", RelativeLayout.class);
    view2131690570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshLayout is bound last and only as a field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTwoFragment target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are set to null, so fragment code that runs after unbind must not use
    // them.
    target.bannerLayout = null;
    target.rlEvaluation = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.nslvData01 = null;
    target.rl01 = null;
    target.rl02 = null;
    target.rl03 = null;
    target.rl04 = null;
    target.rl05 = null;
    target.refreshLayout = null;

    // Each of the six listeners is removed and its stored view dropped, so none of these views
    // keeps the fragment reachable.
    view2131690571.setOnClickListener(null);
    view2131690571 = null;
    view2131690562.setOnClickListener(null);
    view2131690562 = null;
    view2131690564.setOnClickListener(null);
    view2131690564 = null;
    view2131690566.setOnClickListener(null);
    view2131690566 = null;
    view2131690568.setOnClickListener(null);
    view2131690568 = null;
    view2131690570.setOnClickListener(null);
    view2131690570 = null;
  }
}
