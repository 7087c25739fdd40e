/*
 * Generated view binding for the question list row holder: the constructor finds the title
 * TextView and the image ImageView in the row view and stores them in the holder, failing if
 * either view is missing or has the wrong type.
 */
package com.teldaria.soldiercircle.fragment.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class QuestionFragment$QuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionFragment.QuestionAdapter.ViewHolder target;

  @UiThread
  public QuestionFragment$QuestionAdapter$ViewHolder_ViewBinding(QuestionFragment.QuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'questionTitle'", TextView.class);
    target.questionImg = Utils.findRequiredViewAsType(source, R.id.question_img, "field 'questionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment.QuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw, and nulling the holder fields drops
    // its view references.
    this.target = null;

    target.questionTitle = null;
    target.questionImg = null;
  }
}
