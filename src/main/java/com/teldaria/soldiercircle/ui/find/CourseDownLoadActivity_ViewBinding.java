// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
 * Connects CourseDownLoadActivity to its back button, title, list and two buttons. Taps on the
 * back, btn_down and btn_all views all reach the same onViewClicked, which must branch on the view
 * id.
 */
public class CourseDownLoadActivity_ViewBinding implements Unbinder {
  private CourseDownLoadActivity target;

  /**
   * The three view fields keep iv_back, btn_down and btn_all so unbind can detach each listener.
   */
  private View view2131689712;

  private View view2131690432;

  private View view2131690431;

  @UiThread
  public CourseDownLoadActivity_ViewBinding(CourseDownLoadActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDownLoadActivity_ViewBinding(final CourseDownLoadActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when iv_back is missing or has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
    // btn_down and btn_all must both be Buttons in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", Button.class);
    view2131690432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    view2131690431 = view;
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
    CourseDownLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvData = null;
    target.btnDown = null;
    target.btnAll = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690432.setOnClickListener(null);
    view2131690432 = null;
    view2131690431.setOnClickListener(null);
    view2131690431 = null;
  }
}
