// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts a MyJoinCourseFragment's list and refresh layout into its fields and clears them in unbind;
 * no listeners are involved.
 */
public class MyJoinCourseFragment_ViewBinding implements Unbinder {
  private MyJoinCourseFragment target;

  @UiThread
  public MyJoinCourseFragment_ViewBinding(MyJoinCourseFragment target, View source) {
    this.target = target;

    // The view with id lv is stored in the field nslvData and must be a ListView, or the cast
    // throws.
    target.nslvData = Utils.findRequiredViewAsType(source, R.id.lv, "field 'nslvData'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJoinCourseFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nslvData = null;
    target.refreshLayout = null;
  }
}
