// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FindFragment's five entry rows: ll_shop, ll_course, ll_every_day, ll_company and ll_money.
 * A click on any of them goes to the single target.onViewClicked(View), and unbind clears the
 * fields and detaches every listener.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Each clickable row is kept in its own field, separate from the target's fields, so unbind can
   * still remove the listener after the target's references are nulled.
   */
  private View view2131690770;

  private View view2131690771;

  private View view2131690772;

  private View view2131690773;

  private View view2131690774;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    // One local is reused for all five rows. Each row is looked up, cast into the target's field,
    // stored in its own field here, then given a listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, naming the field in the error.
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    view2131690770 = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five rows share this handler, and it receives the clicked view, so onViewClicked can
        // branch on that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
    target.llCourse = Utils.castView(view, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    view2131690771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_every_day, "field 'llEveryDay' and method 'onViewClicked'");
    target.llEveryDay = Utils.castView(view, R.id.ll_every_day, "field 'llEveryDay'", LinearLayout.class);
    view2131690772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    view2131690773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    view2131690774 = view;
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
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above instead of running
    // again.
    this.target = null;

    target.llShop = null;
    target.llCourse = null;
    target.llEveryDay = null;
    target.llCompany = null;
    target.llMoney = null;

    // Removing each listener releases the anonymous listener objects. Each one captures target, so
    // without this the views keep the fragment reachable.
    view2131690770.setOnClickListener(null);
    view2131690770 = null;
    view2131690771.setOnClickListener(null);
    view2131690771 = null;
    view2131690772.setOnClickListener(null);
    view2131690772 = null;
    view2131690773.setOnClickListener(null);
    view2131690773 = null;
    view2131690774.setOnClickListener(null);
    view2131690774 = null;
  }
}
