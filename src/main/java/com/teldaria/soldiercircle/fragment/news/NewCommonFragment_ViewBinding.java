// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts a NewCommonFragment's refresh layout, banner, two NoScrollListViews and the banner's
 * FrameLayout into its fields, and nulls them in unbind.
 */
public class NewCommonFragment_ViewBinding implements Unbinder {
  private NewCommonFragment target;

  @UiThread
  public NewCommonFragment_ViewBinding(NewCommonFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a wrong class throws here
    // rather than leaving a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerLayout'", XBanner.class);
    target.nslvData01 = Utils.findRequiredViewAsType(source, R.id.nslv_data_01, "field 'nslvData01'", NoScrollListView.class);
    target.nslvData02 = Utils.findRequiredViewAsType(source, R.id.nslv_data_02, "field 'nslvData02'", NoScrollListView.class);
    // flBanner and bannerLayout are separate views with ids fl_banner and banner, bound to
    // separate fields.
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommonFragment target = this.target;
    // Throws on a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.bannerLayout = null;
    target.nslvData01 = null;
    target.nslvData02 = null;
    target.flBanner = null;
  }
}
