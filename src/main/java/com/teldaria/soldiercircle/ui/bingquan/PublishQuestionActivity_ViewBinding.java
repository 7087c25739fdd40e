/*
 * Binds PublishQuestionActivity's six view fields from a root view and sends clicks on the cancel
 * and sure views to onViewClicked. unbind undoes this by nulling the fields and detaching both
 * click listeners, and it can run only once.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class PublishQuestionActivity_ViewBinding implements Unbinder {
  private PublishQuestionActivity target;

  /**
   * Keeps the cancel view so that unbind can detach its listener.
   */
  private View view2131689995;

  /**
   * Keeps the sure view for the same reason.
   */
  private View view2131689996;

  @UiThread
  public PublishQuestionActivity_ViewBinding(PublishQuestionActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishQuestionActivity_ViewBinding(final PublishQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has a different
    // type.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.rvPubPhoto = Utils.findRequiredViewAsType(source, R.id.rv_pub_photo, "field 'rvPubPhoto'", RecyclerView.class);
    target.editHot = Utils.findRequiredViewAsType(source, R.id.edit_hot, "field 'editHot'", EditText.class);
    target.editReward = Utils.findRequiredViewAsType(source, R.id.edit_reward, "field 'editReward'", EditText.class);
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131689995 = view;
    // Passes the clicked view through, so onViewClicked can choose its action by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view2131689996 = view;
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
    PublishQuestionActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.editContent = null;
    target.rvPubPhoto = null;
    target.editHot = null;
    target.editReward = null;
    target.moneyNum = null;

    // Both listeners are removed so that the views no longer refer to the activity.
    view2131689995.setOnClickListener(null);
    view2131689995 = null;
    view2131689996.setOnClickListener(null);
    view2131689996 = null;
  }
}
