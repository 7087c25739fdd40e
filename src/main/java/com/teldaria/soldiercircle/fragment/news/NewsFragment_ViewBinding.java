// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.news;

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
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a NewsFragment to its views: eleven views go into fields, and four of them (rl_news,
 * rl_job, rl_xl, iv_search) also send clicks to the fragment's onViewClicked, which gets the
 * clicked view. unbind clears the fields and then detaches those four listeners.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View view2131690520;

  private View view2131690523;

  private View view2131690526;

  private View view2131690528;

  /**
   * Must run on the UI thread; any missing id or wrong view class makes the lookup throw
   * IllegalStateException with the description string.
   */
  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.newsVp = Utils.findRequiredViewAsType(source, R.id.news_vp, "field 'newsVp'", ViewPager.class);
    // The view is found once, then used for both the rlNews field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_news, "field 'rlNews' and method 'onViewClicked'");
    target.rlNews = Utils.castView(view, R.id.rl_news, "field 'rlNews'", RelativeLayout.class);
    view2131690520 = view;
    // The anonymous listener captures target, so it must be detached in unbind to let the fragment
    // go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "field 'rlJob' and method 'onViewClicked'");
    target.rlJob = Utils.castView(view, R.id.rl_job, "field 'rlJob'", RelativeLayout.class);
    view2131690523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xl, "field 'rlXl' and method 'onViewClicked'");
    target.rlXl = Utils.castView(view, R.id.rl_xl, "field 'rlXl'", RelativeLayout.class);
    view2131690526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three arrow images and ivBack are only bound as fields; none of them gets a click
    // listener here.
    target.ivArrow01 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_01, "field 'ivArrow01'", ImageView.class);
    target.ivArrow02 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_02, "field 'ivArrow02'", ImageView.class);
    target.ivArrow03 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_03, "field 'ivArrow03'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // ivSearch is bound both as a field and as the fourth click source.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131690528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two type labels are plain fields with no listener.
    target.tvTypeOne = Utils.findRequiredViewAsType(source, R.id.tv_type_one, "field 'tvTypeOne'", TextView.class);
    target.tvTypeTwo = Utils.findRequiredViewAsType(source, R.id.tv_type_two, "field 'tvTypeTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fragment fields, including the four clickable ones, before the listeners
    // are removed.
    target.newsVp = null;
    target.rlNews = null;
    target.rlJob = null;
    target.rlXl = null;
    target.ivArrow01 = null;
    target.ivArrow02 = null;
    target.ivArrow03 = null;
    target.ivBack = null;
    target.ivSearch = null;
    target.tvTypeOne = null;
    target.tvTypeTwo = null;

    // Detaching each listener stops the views from holding the fragment after unbind.
    view2131690520.setOnClickListener(null);
    view2131690520 = null;
    view2131690523.setOnClickListener(null);
    view2131690523 = null;
    view2131690526.setOnClickListener(null);
    view2131690526 = null;
    view2131690528.setOnClickListener(null);
    view2131690528 = null;
  }
}
