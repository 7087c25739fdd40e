// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the certification screen's fields and sends clicks from the back icon, both identity
 * images and the commit button to the single onViewClicked(View), which receives the clicked view
 * and must tell them apart itself.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * Holds the view found for R.id.iv_back so unbind can remove its listener; the next three fields
   * do the same for the front image, the reverse image and the commit button.
   */
  private View view2131689712;

  private View view2131690432;

  private View view2131690433;

  private View view2131690434;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of the one-step typed lookup because
    // the same view is needed both as a field and as the host of a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // The anonymous listener captures the final target, which is why unbind must detach it; the
    // debouncing base ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use the one-step typed lookup, which throws if the id is
    // missing or the type differs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.editUserNumber = Utils.findRequiredViewAsType(source, R.id.edit_user_number, "field 'editUserNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_identity_front, "field 'imgIdentityFront' and method 'onViewClicked'");
    target.imgIdentityFront = Utils.castView(view, R.id.img_identity_front, "field 'imgIdentityFront'", ImageView.class);
    view2131690432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_identity_reverse, "field 'imgIdentityReverse' and method 'onViewClicked'");
    target.imgIdentityReverse = Utils.castView(view, R.id.img_identity_reverse, "field 'imgIdentityReverse'", ImageView.class);
    view2131690433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button gets only a listener and no field on the activity, so in unbind it appears
    // only through its stored view.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131690434 = view;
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
    CertificationActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.homeTopBar = null;
    target.editUserName = null;
    target.editUserNumber = null;
    target.imgIdentityFront = null;
    target.imgIdentityReverse = null;

    // Detaching each listener releases the activity that it captured, and then the stored view is
    // dropped as well.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690432.setOnClickListener(null);
    view2131690432 = null;
    view2131690433.setOnClickListener(null);
    view2131690433 = null;
    view2131690434.setOnClickListener(null);
    view2131690434 = null;
  }
}
