// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.NoScrollGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts two NoScrollGridViews of a TabThreeFragment into its fields and sends clicks from
 * btn_online and tv_notice to its onViewClicked; unbind undoes both.
 */
public class TabThreeFragment_ViewBinding implements Unbinder {
  private TabThreeFragment target;

  /**
   * Kept only so that unbind can remove the listeners from these two views.
   */
  private View view2131690560;

  private View view2131690561;

  @UiThread
  public TabThreeFragment_ViewBinding(final TabThreeFragment target, View source) {
    this.target = target;

    View view;
    // The two grids are fields only, with no listener.
    target.nsgvData = Utils.findRequiredViewAsType(source, R.id.nsgv_data, "field 'nsgvData'", NoScrollGridView.class);
    target.nsgvData01 = Utils.findRequiredViewAsType(source, R.id.nsgv_data01, "field 'nsgvData01'", NoScrollGridView.class);
    // btn_online and tv_notice are looked up only for clicks; the fragment gets no field for
    // either, and the clicked view passed in is how the handler tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_online, "method 'onViewClicked'");
    view2131690560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClicked'");
    view2131690561 = view;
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
    // A second unbind throws because target was already cleared.
    TabThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsgvData = null;
    target.nsgvData01 = null;

    // Detaching the listeners removes the views' reference to the fragment held by each anonymous
    // listener.
    view2131690560.setOnClickListener(null);
    view2131690560 = null;
    view2131690561.setOnClickListener(null);
    view2131690561 = null;
  }
}
