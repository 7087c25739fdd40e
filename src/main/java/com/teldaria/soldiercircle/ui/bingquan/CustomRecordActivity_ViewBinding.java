// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CustomRecordActivity_ViewBinding implements Unbinder {
  private CustomRecordActivity target;

  private View view2131690426;

  @UiThread
  public CustomRecordActivity_ViewBinding(CustomRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomRecordActivity_ViewBinding(final CustomRecordActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view2131690426 = view;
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
    CustomRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.tvRecord = null;

    view2131690426.setOnClickListener(null);
    view2131690426 = null;
  }
}
