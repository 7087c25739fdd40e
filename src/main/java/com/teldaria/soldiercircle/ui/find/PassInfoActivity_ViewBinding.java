// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight views of PassInfoActivity and routes clicks on four of them to a shared
 * onViewClicked.
 */
public class PassInfoActivity_ViewBinding implements Unbinder {
  private PassInfoActivity target;

  /**
   * These four fields keep the back, notice, up and down views so unbind can remove their
   * listeners.
   */
  private View view2131689712;

  private View view2131690458;

  private View view2131690460;

  private View view2131690432;

  /**
   * Searches the decor view, so the activity's layout must already be set.
   */
  @UiThread
  public PassInfoActivity_ViewBinding(PassInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassInfoActivity_ViewBinding(final PassInfoActivity target, View source) {
    this.target = target;

    View view;
    // castView checks the found view is an ImageView before storing it as ivBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The notice view is both kept as ivNotice and made clickable.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    view2131690458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain text views get no listener, so they have no stored field here.
    target.translation = Utils.findRequiredViewAsType(source, R.id.translation, "field 'translation'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    // btnUp and btnDown both reach onViewClicked, so that method must branch on the view id.
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btnUp' and method 'onViewClicked'");
    target.btnUp = Utils.castView(view, R.id.btn_up, "field 'btnUp'", Button.class);
    view2131690460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", Button.class);
    view2131690432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If this lookup throws, the earlier fields and listeners stay set and no Unbinder is returned
    // to undo them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassInfoActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivNotice = null;
    target.translation = null;
    target.tvSymbol = null;
    target.tvWord = null;
    target.btnUp = null;
    target.btnDown = null;
    target.tvTitle = null;

    // Listeners are removed in the order they were set, dropping each one's hold on the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690458.setOnClickListener(null);
    view2131690458 = null;
    view2131690460.setOnClickListener(null);
    view2131690460 = null;
    view2131690432.setOnClickListener(null);
    view2131690432 = null;
  }
}
