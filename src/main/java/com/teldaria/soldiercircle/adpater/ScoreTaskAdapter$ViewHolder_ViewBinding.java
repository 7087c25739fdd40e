/*
 * Fills the four views of a ScoreTaskAdapter.ViewHolder from its row view by id, checking that
 * each view is present and of the expected type; unbind sets them back to null. Unbind can run
 * once only: afterwards target is null, and a second call throws IllegalStateException.
 */
package com.teldaria.soldiercircle.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldaria.soldiercircle.R;

public class ScoreTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreTaskAdapter.ViewHolder target;

  @UiThread
  public ScoreTaskAdapter$ViewHolder_ViewBinding(ScoreTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing.
    target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.getScore = Utils.findRequiredViewAsType(source, R.id.get_score, "field 'getScore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTask = null;
    target.tvTaskName = null;
    target.tvScoreNum = null;
    target.getScore = null;
  }
}
