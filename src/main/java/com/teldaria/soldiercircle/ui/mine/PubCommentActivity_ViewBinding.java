// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.RatingBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PubCommentActivity's back image, title, tv_right text, photo RecyclerView, three ratings
 * and content EditText into its fields. Debounced clicks on the back image and tv_right go to
 * onViewClicked along with the clicked view. Those two views are also kept here, so unbind can
 * remove their listeners after setting the eight activity fields to null.
 */
public class PubCommentActivity_ViewBinding implements Unbinder {
  private PubCommentActivity target;

  private View view2131689712;

  private View view2131690592;

  @UiThread
  public PubCommentActivity_ViewBinding(PubCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubCommentActivity_ViewBinding(final PubCommentActivity target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    // tv_right needs both a TextView field and a click listener, so it is fetched untyped and cast
    // separately.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131690592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell tv_right apart from the back image.
        target.onViewClicked(p0);
      }
    });
    target.rvPubPhoto = Utils.findRequiredViewAsType(source, R.id.rv_pub_photo, "field 'rvPubPhoto'", RecyclerView.class);
    // This RatingBar is the project's com.teldaria.soldiercircle.view class, not
    // android.widget.RatingBar, so the lookup fails if the layout uses the platform widget.
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", RatingBar.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'ratingBar3'", RatingBar.class);
    // The EditText is only bound; no text listener is attached here.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubCommentActivity target = this.target;
    // Fails if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rvPubPhoto = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.ratingBar3 = null;
    target.etContent = null;

    // The listeners, which capture the activity, are removed before the view references are
    // dropped.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690592.setOnClickListener(null);
    view2131690592 = null;
  }
}
