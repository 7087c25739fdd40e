// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which turns a second unbind into an IllegalStateException.
   */
  private AddAddressActivity target;

  /**
   * Only the back icon and the add-address button get listeners, so only two views are retained
   * for cleanup.
   */
  private View view2131689712;

  private View view2131690423;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches the window's decor view, so the address form layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, hence the separate find and cast steps.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    // btn_switch must be an android.widget.Switch; a different widget class fails the binding.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", Switch.class);
    // The submit button is bound for its click alone; the activity keeps no field for it and
    // learns of it only through onViewClicked's view argument.
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onViewClicked'");
    view2131690423 = view;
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
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all six fields the constructor assigned.
    target.ivBack = null;
    target.tvTitle = null;
    target.editName = null;
    target.editPhone = null;
    target.editAddress = null;
    target.btnSwitch = null;

    // Removing both listeners drops the references that the captured target kept from the views to
    // the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690423.setOnClickListener(null);
    view2131690423 = null;
  }
}
