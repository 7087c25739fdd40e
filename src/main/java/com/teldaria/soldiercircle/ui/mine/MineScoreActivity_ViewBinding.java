/*
 * Wires the score screen's views into fields of MineScoreActivity and sends clicks from five of
 * them to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under a root view, casts it to the expected type and stores it on the target. Views that get a
 * click listener are also kept here so that unbind can detach them. unbind clears every field and
 * listener and may be called only once; a second call throws.
 */
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class MineScoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null here means the bindings are already cleared, which
   * is how unbind detects a repeated call.
   */
  private MineScoreActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners. img_score_rule and
   * btn_exchange have no field on the target, so this is the only reference to them.
   */
  private View ivBackView;
  private View tvRightView;
  private View btnSignedView;
  private View imgScoreRuleView;
  private View btnExchangeView;

  @UiThread
  public MineScoreActivity_ViewBinding(MineScoreActivity target) {
    // Defaults the search root to the window's decor view, so every id is looked up across the
    // whole window. The activity's content must already be in place, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineScoreActivity_ViewBinding(final MineScoreActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view is needed both for the
    // field and for the listener. findRequiredView throws if the id is absent, and the description
    // string appears in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap calls onViewClicked once. All five handlers call the same
    // method, so the activity must branch on the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler use the combined find-and-cast call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    // There are seven signed-day image and dot pairs (01 to 07) but six addScore labels (01 to
    // 06). Each id must exist in the layout or binding throws.
    target.imgSinged01 = Utils.findRequiredViewAsType(source, R.id.img_singed_01, "field 'imgSinged01'", ImageView.class);
    target.imgDot01 = Utils.findRequiredViewAsType(source, R.id.img_dot_01, "field 'imgDot01'", ImageView.class);
    target.imgSinged02 = Utils.findRequiredViewAsType(source, R.id.img_singed_02, "field 'imgSinged02'", ImageView.class);
    target.imgDot02 = Utils.findRequiredViewAsType(source, R.id.img_dot_02, "field 'imgDot02'", ImageView.class);
    target.imgSinged03 = Utils.findRequiredViewAsType(source, R.id.img_singed_03, "field 'imgSinged03'", ImageView.class);
    target.imgDot03 = Utils.findRequiredViewAsType(source, R.id.img_dot_03, "field 'imgDot03'", ImageView.class);
    target.imgSinged04 = Utils.findRequiredViewAsType(source, R.id.img_singed_04, "field 'imgSinged04'", ImageView.class);
    target.imgDot04 = Utils.findRequiredViewAsType(source, R.id.img_dot_04, "field 'imgDot04'", ImageView.class);
    target.imgSinged05 = Utils.findRequiredViewAsType(source, R.id.img_singed_05, "field 'imgSinged05'", ImageView.class);
    target.imgDot05 = Utils.findRequiredViewAsType(source, R.id.img_dot_05, "field 'imgDot05'", ImageView.class);
    target.imgSinged06 = Utils.findRequiredViewAsType(source, R.id.img_singed_06, "field 'imgSinged06'", ImageView.class);
    target.imgDot06 = Utils.findRequiredViewAsType(source, R.id.img_dot_06, "field 'imgDot06'", ImageView.class);
    target.imgSinged07 = Utils.findRequiredViewAsType(source, R.id.img_singed_07, "field 'imgSinged07'", ImageView.class);
    target.imgDot07 = Utils.findRequiredViewAsType(source, R.id.img_dot_07, "field 'imgDot07'", ImageView.class);
    target.addScore01 = Utils.findRequiredViewAsType(source, R.id.add_score_01, "field 'addScore01'", TextView.class);
    target.addScore02 = Utils.findRequiredViewAsType(source, R.id.add_score_02, "field 'addScore02'", TextView.class);
    target.addScore03 = Utils.findRequiredViewAsType(source, R.id.add_score_03, "field 'addScore03'", TextView.class);
    target.addScore04 = Utils.findRequiredViewAsType(source, R.id.add_score_04, "field 'addScore04'", TextView.class);
    target.addScore05 = Utils.findRequiredViewAsType(source, R.id.add_score_05, "field 'addScore05'", TextView.class);
    target.addScore06 = Utils.findRequiredViewAsType(source, R.id.add_score_06, "field 'addScore06'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.tvSignedDay = Utils.findRequiredViewAsType(source, R.id.tv_signed_day, "field 'tvSignedDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_signed, "field 'btnSigned' and method 'onViewClicked'");
    target.btnSigned = Utils.castView(view, R.id.btn_signed, "field 'btnSigned'", ImageButton.class);
    btnSignedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named rv, but it is bound to the rv_task id.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv'", RecyclerView.class);
    // This view is bound only for its click; the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.img_score_rule, "method 'onViewClicked'");
    imgScoreRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
    btnExchangeView = view;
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
    MineScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any later call fails fast at the check
    // above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind. Code that touches
    // these fields afterwards gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.homeTopBar = null;
    target.imgSinged01 = null;
    target.imgDot01 = null;
    target.imgSinged02 = null;
    target.imgDot02 = null;
    target.imgSinged03 = null;
    target.imgDot03 = null;
    target.imgSinged04 = null;
    target.imgDot04 = null;
    target.imgSinged05 = null;
    target.imgDot05 = null;
    target.imgSinged06 = null;
    target.imgDot06 = null;
    target.imgSinged07 = null;
    target.imgDot07 = null;
    target.addScore01 = null;
    target.addScore02 = null;
    target.addScore03 = null;
    target.addScore04 = null;
    target.addScore05 = null;
    target.addScore06 = null;
    target.tvScoreNum = null;
    target.tvSignedDay = null;
    target.btnSigned = null;
    target.rv = null;

    // Each listener is an inner class that captures the target, so it is removed before the view
    // reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnSignedView.setOnClickListener(null);
    btnSignedView = null;
    imgScoreRuleView.setOnClickListener(null);
    imgScoreRuleView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
  }
}
