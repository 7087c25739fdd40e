// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The five clickable tab containers are kept so unbind can detach their listeners. The tab icons
   * and labels are stored on the activity but get no listener here.
   */
  private View view2131690509;

  private View view2131690512;

  private View view2131690516;

  private View view2131690519;

  private View view2131690522;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds sixteen views: five tab icons, five tab labels, five RelativeLayout tab containers that
   * receive the clicks, and main_rl_mid. Every lookup is required, so the layout must hold all
   * sixteen ids.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Icon fields come from btn_tab_* ids, not id_tab_*, and only the id_tab_* containers get
    // listeners.
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.btn_tab_news, "field 'ivNews'", ImageView.class);
    target.ivSoldier = Utils.findRequiredViewAsType(source, R.id.btn_tab_soldier, "field 'ivSoldier'", ImageView.class);
    target.ivFind = Utils.findRequiredViewAsType(source, R.id.btn_tab_find, "field 'ivFind'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.btn_tab_mine, "field 'ivMine'", ImageView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.btn_tab_shop, "field 'ivShop'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFind'", TextView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    target.tvSoldier = Utils.findRequiredViewAsType(source, R.id.tv_soldier, "field 'tvSoldier'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // All five tabs call onViewClicked(View) with the tapped container, so the activity picks the
    // tab by its id. DebouncingOnClickListener disables clicks for all its instances until a post
    // to the main thread runs. If two tabs are tapped before that post runs, only the first is
    // delivered.
    view = Utils.findRequiredView(source, R.id.id_tab_news, "field 'mNews' and method 'onViewClicked'");
    target.mNews = Utils.castView(view, R.id.id_tab_news, "field 'mNews'", RelativeLayout.class);
    view2131690509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_soldier, "field 'mSoldier' and method 'onViewClicked'");
    target.mSoldier = Utils.castView(view, R.id.id_tab_soldier, "field 'mSoldier'", RelativeLayout.class);
    view2131690512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_shop, "field 'mShop' and method 'onViewClicked'");
    target.mShop = Utils.castView(view, R.id.id_tab_shop, "field 'mShop'", RelativeLayout.class);
    view2131690516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_find, "field 'mFind' and method 'onViewClicked'");
    target.mFind = Utils.castView(view, R.id.id_tab_find, "field 'mFind'", RelativeLayout.class);
    view2131690519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_mine, "field 'mMine' and method 'onViewClicked'");
    target.mMine = Utils.castView(view, R.id.id_tab_mine, "field 'mMine'", RelativeLayout.class);
    view2131690522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mid is only stored and gets no listener.
    target.mid = Utils.findRequiredViewAsType(source, R.id.main_rl_mid, "field 'mid'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNews = null;
    target.ivSoldier = null;
    target.ivFind = null;
    target.ivMine = null;
    target.ivShop = null;
    target.tvMine = null;
    target.tvFind = null;
    target.tvNews = null;
    target.tvSoldier = null;
    target.tvShop = null;
    target.mNews = null;
    target.mSoldier = null;
    target.mShop = null;
    target.mFind = null;
    target.mMine = null;
    target.mid = null;

    // The five kept containers lose their listeners, which removes each view's link to the
    // activity that the listeners captured.
    view2131690509.setOnClickListener(null);
    view2131690509 = null;
    view2131690512.setOnClickListener(null);
    view2131690512 = null;
    view2131690516.setOnClickListener(null);
    view2131690516 = null;
    view2131690519.setOnClickListener(null);
    view2131690519 = null;
    view2131690522.setOnClickListener(null);
    view2131690522 = null;
  }
}
