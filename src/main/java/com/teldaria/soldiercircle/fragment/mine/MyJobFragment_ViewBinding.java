// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts three views of a MyJobFragment layout into its fields and sets them back to null in unbind;
 * no click listeners are attached.
 */
public class MyJobFragment_ViewBinding implements Unbinder {
  private MyJobFragment target;

  @UiThread
  public MyJobFragment_ViewBinding(MyJobFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view is not the given
    // class, so binding fails early instead of leaving a null field.
    target.lvJobData = Utils.findRequiredViewAsType(source, R.id.lv_job_data, "field 'lvJobData'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJobFragment target = this.target;
    // Only one unbind is allowed; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvJobData = null;
    target.refreshLayout = null;
    target.tv02 = null;
  }
}
