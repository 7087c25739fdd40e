// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills seven view fields of PassActivity; no listeners are attached, so no views are stored for
 * later clean-up.
 */
public class PassActivity_ViewBinding implements Unbinder {
  private PassActivity target;

  /**
   * Uses the decor view as root, so setting the content layout must come first.
   */
  @UiThread
  public PassActivity_ViewBinding(PassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassActivity_ViewBinding(PassActivity target, View source) {
    this.target = target;

    // ivBack is bound only as a field; clicks on it are not wired here.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOneBook = Utils.findRequiredViewAsType(source, R.id.iv_one_book, "field 'ivOneBook'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Any id missing from the layout throws IllegalStateException, leaving the fields looked up
    // before it already set.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // unbind only nulls fields, because this class attached no listeners.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivOneBook = null;
    target.tvName = null;
    target.tvPercent = null;
    target.tvNum = null;
    target.lvData = null;
  }
}
