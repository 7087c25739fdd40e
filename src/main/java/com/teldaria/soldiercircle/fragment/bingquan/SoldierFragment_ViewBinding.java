/*
 * Binds SoldierFragment's views for ButterKnife. The constructor looks up each required view in
 * source by id, assigns it to the fragment's field, and attaches debouncing click listeners that
 * send four views' clicks to onViewClicked. The clickable views are also kept here so that unbind
 * can detach their listeners after clearing the fragment's fields. A required view that is missing
 * from the layout makes the lookup throw.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class SoldierFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SoldierFragment target;

  /**
   * These view references are kept only so that unbind can remove their click listeners.
   */
  private View viewTopTabPosts;

  private View viewTopTabFocus;

  private View viewBingquanSearch;

  private View viewBingquanEdit;

  @UiThread
  public SoldierFragment_ViewBinding(final SoldierFragment target, View source) {
    this.target = target;

    View view;
    target.tvTopPosts = Utils.findRequiredViewAsType(source, R.id.tv_top_posts, "field 'tvTopPosts'", TextView.class);
    target.lineTopPosts = Utils.findRequiredView(source, R.id.line_top_posts, "field 'lineTopPosts'");
    view = Utils.findRequiredView(source, R.id.top_tab_posts, "field 'topTabPosts' and method 'onViewClicked'");
    target.topTabPosts = Utils.castView(view, R.id.top_tab_posts, "field 'topTabPosts'", RelativeLayout.class);
    viewTopTabPosts = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so quick double
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopFocus = Utils.findRequiredViewAsType(source, R.id.tv_top_focus, "field 'tvTopFocus'", TextView.class);
    target.lineTopFocus = Utils.findRequiredView(source, R.id.line_top_focus, "field 'lineTopFocus'");
    view = Utils.findRequiredView(source, R.id.top_tab_focus, "field 'topTabFocus' and method 'onViewClicked'");
    target.topTabFocus = Utils.castView(view, R.id.top_tab_focus, "field 'topTabFocus'", RelativeLayout.class);
    viewTopTabFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bingquanVp = Utils.findRequiredViewAsType(source, R.id.bingquan_vp, "field 'bingquanVp'", ViewPager.class);
    // The search and edit views have no field in the fragment; only their click handler is bound.
    view = Utils.findRequiredView(source, R.id.bingquan_search, "method 'onViewClicked'");
    viewBingquanSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bingquan_edit, "method 'onViewClicked'");
    viewBingquanEdit = view;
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
    SoldierFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopPosts = null;
    target.lineTopPosts = null;
    target.topTabPosts = null;
    target.tvTopFocus = null;
    target.lineTopFocus = null;
    target.topTabFocus = null;
    target.bingquanVp = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer hold on to the fragment.
    viewTopTabPosts.setOnClickListener(null);
    viewTopTabPosts = null;
    viewTopTabFocus.setOnClickListener(null);
    viewTopTabFocus = null;
    viewBingquanSearch.setOnClickListener(null);
    viewBingquanSearch = null;
    viewBingquanEdit.setOnClickListener(null);
    viewBingquanEdit = null;
  }
}
