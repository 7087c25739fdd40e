// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.download.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects DownloadManagerActivity's fields to its views. The constructor finds iv_back, tv_title,
 * tablayout and vp in the source view and throws if any is missing or of the wrong type, then
 * sends back-button clicks to onViewClicked through a debouncing listener. unbind clears those
 * fields and the click listener, and it may run only once.
 */
public class DownloadManagerActivity_ViewBinding implements Unbinder {
  private DownloadManagerActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener.
   */
  private View view2131689712;

  @UiThread
  public DownloadManagerActivity_ViewBinding(DownloadManagerActivity target) {
    // Searches the window's decor view, so the content view must already be set; BaseActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadManagerActivity_ViewBinding(final DownloadManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManagerActivity target = this.target;
    // A second unbind finds target null and throws, which makes a double release visible instead
    // of silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tablayout = null;
    target.vp = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}
