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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.NoScrollGridView;
import com.teldaria.soldiercircle.view.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects CourseActivity to its banner, back button, grid, list, refresh layout, image, comment
 * field and search view. Only the back button gets a click handler, which goes to onViewClicked.
 */
public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  /**
   * Keeps the iv_back view so unbind can detach its listener.
   */
  private View view2131689712;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // Looks up in the window's decor view, so the layout must be inflated into the activity first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted text if the banner id is missing or the view is not an XBanner.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerLayout'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // The listener captures target, so it keeps the activity reachable from the back view until
    // unbind runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nsgvData = Utils.findRequiredViewAsType(source, R.id.nsgv_data, "field 'nsgvData'", NoScrollGridView.class);
    target.nslvData = Utils.findRequiredViewAsType(source, R.id.nslv_data, "field 'nslvData'", NoScrollListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.newsEditComment = Utils.findRequiredViewAsType(source, R.id.news_edit_comment, "field 'newsEditComment'", EditText.class);
    // img_search is cast to TextView, so the layout must declare a TextView (or subclass) there,
    // or binding throws.
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
    target.ivBack = null;
    target.nsgvData = null;
    target.nslvData = null;
    target.mRefreshLayout = null;
    target.img = null;
    target.newsEditComment = null;
    target.imgSearch = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}
