/*
 * Wires the four views of one topic list row into a TopicAdapter.ViewHolder and clears them again.
 * The constructor looks up each view by id in the row and casts it, and fails with the quoted
 * field name if the view is missing or has another type. unbind drops the holder reference before
 * nulling each field, so a second unbind throws.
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

public class TopicFragment$TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what makes a repeated unbind throw.
   */
  private TopicFragment.TopicAdapter.ViewHolder target;

  @UiThread
  public TopicFragment$TopicAdapter$ViewHolder_ViewBinding(TopicFragment.TopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.topicImg = Utils.findRequiredViewAsType(source, R.id.topic_img, "field 'topicImg'", ImageView.class);
    target.topicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topicName'", TextView.class);
    target.postsNum = Utils.findRequiredViewAsType(source, R.id.posts_num, "field 'postsNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFragment.TopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicImg = null;
    target.topicName = null;
    target.postsNum = null;
    target.fansNum = null;
  }
}
