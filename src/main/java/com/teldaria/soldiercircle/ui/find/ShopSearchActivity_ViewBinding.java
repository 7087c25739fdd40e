// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.FlexBoxLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the shop search screen: an input field, a clear icon and a flex box layout become activity
 * fields, and the clear icon, the back view and the search icon send clicks to
 * onViewClicked(View). Lookups run once, against the given root, in the constructor. unbind nulls
 * the three fields and detaches all three listeners, and a second call throws.
 */
public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  private View view2131690470;

  private View view2131689712;

  private View view2131690471;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Resolves views under the window's decor view, which only holds the layout once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // The field edit is filled from R.id.news_edit_comment; the id and field name differ, so
    // renaming either side means keeping this pairing in step.
    target.edit = Utils.findRequiredViewAsType(source, R.id.news_edit_comment, "field 'edit'", EditText.class);
    // The clear icon is both a field and a click source, so it is found once and then cast with
    // castView.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view2131690470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexBoxLayout.class);
    // Here the back view is bound only for its click; this activity gets no ivBack field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view2131690471 = view;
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
    ShopSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.imgClear = null;
    target.flexBoxLayout = null;

    // view2131690470 is the clear icon's view, the same object assigned to target.imgClear, so
    // removing its listener also clears the one on the field's view.
    view2131690470.setOnClickListener(null);
    view2131690470 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690471.setOnClickListener(null);
    view2131690471 = null;
  }
}
