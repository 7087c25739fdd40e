// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PublishTopicActivity_ViewBinding implements Unbinder {
  private PublishTopicActivity target;

  private View view2131690457;

  private View view2131690458;

  private View view2131689712;

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTopicActivity_ViewBinding(final PublishTopicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_publish_topic, "field 'editPublishTopic' and method 'onViewClicked'");
    target.editPublishTopic = Utils.castView(view, R.id.edit_publish_topic, "field 'editPublishTopic'", EditText.class);
    view2131690457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view2131690458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvTopic = Utils.findRequiredViewAsType(source, R.id.lv_topic, "field 'lvTopic'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131689712 = view;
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
    PublishTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPublishTopic = null;
    target.imgClear = null;
    target.lvTopic = null;

    view2131690457.setOnClickListener(null);
    view2131690457 = null;
    view2131690458.setOnClickListener(null);
    view2131690458 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}
