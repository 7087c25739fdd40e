// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills CollectHotFragment's refresh container and list from hot_refreshLayout and rv_hot, the
 * same pair that HotFragment's binding reads.
 */
public class CollectHotFragment_ViewBinding implements Unbinder {
  private CollectHotFragment target;

  @UiThread
  public CollectHotFragment_ViewBinding(CollectHotFragment target, View source) {
    this.target = target;

    // Required lookups: binding throws with the field name if either id is missing or not of the
    // expected class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.hot_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rvHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectHotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeat unbind is rejected with IllegalStateException rather than
    // nulling the fields twice.
    this.target = null;

    target.refreshLayout = null;
    target.rvHot = null;
  }
}
