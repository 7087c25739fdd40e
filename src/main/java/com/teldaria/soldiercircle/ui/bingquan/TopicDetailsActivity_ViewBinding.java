// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.FoldTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run, which is what the double-unbind check in
   * unbind tests.
   */
  private TopicDetailsActivity target;

  /**
   * One field per view given a click listener, eight in all, kept only so unbind can remove those
   * listeners.
   */
  private View view2131689712;

  private View view2131690462;

  private View view2131690480;

  private View view2131690481;

  private View view2131690482;

  private View view2131690472;

  private View view2131690483;

  private View view2131690478;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Convenience form for activities: every lookup then searches the window's decor view, so the
    // layout must already be inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back and add icons both fill a field and get a listener, hence findRequiredView then
    // castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // Every listener in this class calls the same onViewClicked, so the activity tells the eight
    // sources apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131690462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only binding: findRequiredViewAsType does the lookup and the RelativeLayout type check
    // in one call.
    target.homeTopBar = Utils.findRequiredViewAsType(source, R.id.home_top_bar, "field 'homeTopBar'", RelativeLayout.class);
    // Avatar and name are both clickable and go to the same handler as every other listener here.
    view = Utils.findRequiredView(source, R.id.creator_head, "field 'creatorHead' and method 'onViewClicked'");
    target.creatorHead = Utils.castView(view, R.id.creator_head, "field 'creatorHead'", CircleImageView.class);
    view2131690480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.creator_name, "field 'creatorName' and method 'onViewClicked'");
    target.creatorName = Utils.castView(view, R.id.creator_name, "field 'creatorName'", TextView.class);
    view2131690481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    // The castView type must match the layout: user_focus has to be a Button, or binding throws
    // IllegalStateException before any listener is attached to it.
    view = Utils.findRequiredView(source, R.id.user_focus, "field 'userFocus' and method 'onViewClicked'");
    target.userFocus = Utils.castView(view, R.id.user_focus, "field 'userFocus'", Button.class);
    view2131690482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three separate medal ids, each required; a layout missing any one of them fails the whole
    // binding.
    target.imgMyMedal1 = Utils.findRequiredViewAsType(source, R.id.img_my_medal1, "field 'imgMyMedal1'", ImageView.class);
    target.imgMyMedal2 = Utils.findRequiredViewAsType(source, R.id.img_my_medal2, "field 'imgMyMedal2'", ImageView.class);
    target.imgMyMedal3 = Utils.findRequiredViewAsType(source, R.id.img_my_medal3, "field 'imgMyMedal3'", ImageView.class);
    // no_message is both an activity field and a click target routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.no_message, "field 'noMessage' and method 'onViewClicked'");
    target.noMessage = Utils.castView(view, R.id.no_message, "field 'noMessage'", TextView.class);
    view2131690472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // postsNum and fansNum are plain TextView fields with no click handling.
    target.postsNum = Utils.findRequiredViewAsType(source, R.id.posts_num, "field 'postsNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish_topic, "field 'publishTopic' and method 'onViewClicked'");
    target.publishTopic = Utils.castView(view, R.id.publish_topic, "field 'publishTopic'", Button.class);
    view2131690483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ftv is bound as FoldTextView here, so the layout's ftv view must be that custom class or a
    // subclass.
    target.ftv = Utils.findRequiredViewAsType(source, R.id.ftv, "field 'ftv'", FoldTextView.class);
    target.topicDetailsRv = Utils.findRequiredViewAsType(source, R.id.topic_details_rv, "field 'topicDetailsRv'", RecyclerView.class);
    // Last listener bound; after this only field-only lookups remain, which unbind just nulls.
    view = Utils.findRequiredView(source, R.id.focus_topic, "field 'focusTopic' and method 'onViewClicked'");
    target.focusTopic = Utils.castView(view, R.id.focus_topic, "field 'focusTopic'", Button.class);
    view2131690478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'topicName'", TextView.class);
    target.topicImg = Utils.findRequiredViewAsType(source, R.id.topic_img, "field 'topicImg'", ImageView.class);
    // A single missing view anywhere above aborts the constructor with an exception, leaving the
    // fields already assigned on the activity in place.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // Throws on a second call; the activity must call unbind at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty view fields are nulled so the activity holds no views after teardown; reading
    // them afterwards yields null.
    target.ivBack = null;
    target.ivAdd = null;
    target.homeTopBar = null;
    target.creatorHead = null;
    target.creatorName = null;
    target.userLv = null;
    target.userFocus = null;
    target.imgMyMedal1 = null;
    target.imgMyMedal2 = null;
    target.imgMyMedal3 = null;
    target.noMessage = null;
    target.postsNum = null;
    target.fansNum = null;
    target.publishTopic = null;
    target.ftv = null;
    target.topicDetailsRv = null;
    target.focusTopic = null;
    target.topicName = null;
    target.topicImg = null;
    target.refreshLayout = null;

    // Listeners are detached in binding order; each holds the activity through its captured
    // target, so skipping this would keep the activity reachable from its views.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690462.setOnClickListener(null);
    view2131690462 = null;
    view2131690480.setOnClickListener(null);
    view2131690480 = null;
    view2131690481.setOnClickListener(null);
    view2131690481 = null;
    view2131690482.setOnClickListener(null);
    view2131690482 = null;
    view2131690472.setOnClickListener(null);
    view2131690472 = null;
    view2131690483.setOnClickListener(null);
    view2131690483 = null;
    view2131690478.setOnClickListener(null);
    view2131690478 = null;
  }
}
