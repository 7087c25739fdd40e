// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds one topic row's image and three text views to SearchTopicFragment's
 * TopicAdapter.ViewHolder. The holder's constructor triggers this binding through ButterKnife.bind
 * for each freshly inflated row.
 */
public class SearchTopicFragment$TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTopicFragment.TopicAdapter.ViewHolder target;

  @UiThread
  public SearchTopicFragment$TopicAdapter$ViewHolder_ViewBinding(SearchTopicFragment.TopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All four ids must exist in the item_topic_list row layout that the adapter inflates, or
    // creating the holder throws.
    target.topicImg = Utils.findRequiredViewAsType(source, R.id.topic_img, "field 'topicImg'", ImageView.class);
    target.topicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topicName'", TextView.class);
    target.postsNum = Utils.findRequiredViewAsType(source, R.id.posts_num, "field 'postsNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicFragment.TopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind nulls the four view fields and detaches this binding from the holder; a second call
    // throws at the check above.
    this.target = null;

    target.topicImg = null;
    target.topicName = null;
    target.postsNum = null;
    target.fansNum = null;
  }
}
