// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns BookTypeActivity's back image and list fields. It attaches no listeners, so any handling
 * of taps on iv_back has to be set up by the activity.
 */
public class BookTypeActivity_ViewBinding implements Unbinder {
  private BookTypeActivity target;

  @UiThread
  public BookTypeActivity_ViewBinding(BookTypeActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTypeActivity_ViewBinding(BookTypeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvData = null;
  }
}
