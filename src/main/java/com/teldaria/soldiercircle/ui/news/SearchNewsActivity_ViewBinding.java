// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.FlexBoxLayout;
import com.teldaria.soldiercircle.view.NoScrollListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills three SearchNewsActivity fields, the search box, the tag layout and the list, and sends
 * clicks on the back and search icons to onViewClicked.
 */
public class SearchNewsActivity_ViewBinding implements Unbinder {
  private SearchNewsActivity target;

  /**
   * Hold the two clickable views only so unbind can detach their listeners.
   */
  private View view2131689712;

  private View view2131690530;

  @UiThread
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    // Requires the activity's layout to be set, since lookups run against the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class.
    target.newsEditComment = Utils.findRequiredViewAsType(source, R.id.news_edit_comment, "field 'newsEditComment'", EditText.class);
    target.flexBoxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexBoxLayout'", FlexBoxLayout.class);
    target.nslvData = Utils.findRequiredViewAsType(source, R.id.nslv_data, "field 'nslvData'", NoScrollListView.class);
    // Unlike SearchListActivity's binding, iv_back here has no field; only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131689712 = view;
    // Debounced: a click arriving before the previous one is released on the main thread is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view2131690530 = view;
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
    SearchNewsActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsEditComment = null;
    target.flexBoxLayout = null;
    target.nslvData = null;

    // Clearing listeners breaks the link from the views back to the activity through the captured
    // target.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690530.setOnClickListener(null);
    view2131690530 = null;
  }
}
