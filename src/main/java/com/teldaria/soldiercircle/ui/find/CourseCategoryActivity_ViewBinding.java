// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects CourseCategoryActivity to its back button, two lists, empty-state text, comment field
 * and search view. Only back taps are forwarded, to onViewClicked.
 */
public class CourseCategoryActivity_ViewBinding implements Unbinder {
  private CourseCategoryActivity target;

  /**
   * Keeps the iv_back view so unbind can remove its listener.
   */
  private View view2131689712;

  @UiThread
  public CourseCategoryActivity_ViewBinding(CourseCategoryActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCategoryActivity_ViewBinding(final CourseCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if iv_back is absent or not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv_menu and lv_item are two separate ListView ids; both must exist in the layout, or binding
    // throws.
    target.lvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lvMenu'", ListView.class);
    target.lvItem = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'lvItem'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.newsEditComment = Utils.findRequiredViewAsType(source, R.id.news_edit_comment, "field 'newsEditComment'", EditText.class);
    // Cast to TextView, so the layout's img_search must be a TextView.
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.lvMenu = null;
    target.lvItem = null;
    target.tvNoData = null;
    target.newsEditComment = null;
    target.imgSearch = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}
