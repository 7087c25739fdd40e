// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the order confirmation screen: the back image, title, a non-scrolling item list, address
 * texts, a remark input, the total price text and a right-hand title text become activity fields.
 * Three views route clicks to onViewClicked(View): back, the pay text and the address row. Every
 * lookup happens in the constructor against one root view. unbind nulls the nine fields and
 * removes the three listeners, and a repeated call throws.
 */
public class SureOrderFormActivity_ViewBinding implements Unbinder {
  private SureOrderFormActivity target;

  private View view2131689712;

  private View view2131690429;

  private View view2131690676;

  @UiThread
  public SureOrderFormActivity_ViewBinding(SureOrderFormActivity target) {
    // The decor view root only contains these ids after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SureOrderFormActivity_ViewBinding(final SureOrderFormActivity target, View source) {
    this.target = target;

    View view;
    // The back image is found once, cast for the field and kept in view2131689712 so unbind can
    // remove its listener.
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
    // R.id.listview must be the app's NoScrollListView; a plain ListView at this id would fail the
    // type check.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", NoScrollListView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    // The field keeps the snake-case name tv_total_price, matching its id; the activity must
    // declare it with that exact name.
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    // The pay text and the address row are click-only bindings, with no activity fields.
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "method 'onViewClicked'");
    view2131690429 = view;
    // Clicks on pay, address and back share one handler, so onViewClicked(View) must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view2131690676 = view;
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
    SureOrderFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's view references go once the binding is released.
    target.ivBack = null;
    target.tvTitle = null;
    target.listView = null;
    target.tvAddress = null;
    target.editRemark = null;
    target.tv_total_price = null;
    target.tvRight = null;
    target.tvAddressName = null;
    target.tvAddressPhone = null;

    // view2131690429 and view2131690676 are the only references to the pay and address views, so
    // their listeners can be removed only here.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690429.setOnClickListener(null);
    view2131690429 = null;
    view2131690676.setOnClickListener(null);
    view2131690676 = null;
  }
}
