// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.ProgressWebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the back icon, title, web view and share button to fields on AwardActivity; no click
 * listener is attached to any of them, so this binding keeps no view references of its own.
 */
public class AwardActivity_ViewBinding implements Unbinder {
  private AwardActivity target;

  @UiThread
  public AwardActivity_ViewBinding(AwardActivity target) {
    // The one-argument form searches the window's decor view, so the whole activity layout is the
    // root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardActivity_ViewBinding(AwardActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another type, so the layout
    // must contain all four ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running twice; the nulls that
    // follow drop the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.btn_share = null;
  }
}
