// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MyHonorActivity's back image, number text, RecyclerView, tab layout and ViewPager into its
 * fields, and clears them on unbind. There is no title binding and no click listener, so the back
 * image is only stored. Apart from the activity, this object holds no view references.
 */
public class MyHonorActivity_ViewBinding implements Unbinder {
  private MyHonorActivity target;

  @UiThread
  public MyHonorActivity_ViewBinding(MyHonorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHonorActivity_ViewBinding(MyHonorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts. A missing id, or a view of another type, throws
    // IllegalStateException that names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHonorActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNum = null;
    target.rv = null;
    target.tablayout = null;
    target.vp = null;
  }
}
