// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ten views of PracticeActivity and sends clicks from three of them to its onViewClicked.
 */
public class PracticeActivity_ViewBinding implements Unbinder {
  private PracticeActivity target;

  /**
   * These three fields keep the back view, ivImg and btnPass for unbind.
   */
  private View view2131689712;

  private View view2131690461;

  private View view2131690464;

  /**
   * Uses the decor view as root, so the layout must be in place first.
   */
  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    // The back view is cast to ImageView and stored before its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivImg is an image that also accepts clicks, so onViewClicked must handle its id as well.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131690461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnPass is both a field and a clickable view.
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onViewClicked'");
    target.btnPass = Utils.castView(view, R.id.btn_pass, "field 'btnPass'", Button.class);
    view2131690464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven views from here on are only assigned, not made clickable.
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", GridView.class);
    target.ivOneBook = Utils.findRequiredViewAsType(source, R.id.iv_one_book, "field 'ivOneBook'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The field and id both use the spelling tvIndustory / tv_industory; the lookup depends on the
    // id matching the layout.
    target.tvIndustory = Utils.findRequiredViewAsType(source, R.id.tv_industory, "field 'tvIndustory'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivImg = null;
    target.btnPass = null;
    target.tvPass = null;
    target.gvData = null;
    target.ivOneBook = null;
    target.tvName = null;
    target.tvIndustory = null;
    target.tvPercent = null;
    target.tvNum = null;

    // Detaching the three listeners releases their hold on the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690461.setOnClickListener(null);
    view2131690461 = null;
    view2131690464.setOnClickListener(null);
    view2131690464 = null;
  }
}
