// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OthersDetailsActivity_ViewBinding implements Unbinder {
  private OthersDetailsActivity target;

  private View view2131689963;

  private View view2131689966;

  private View view2131689956;

  private View view2131689958;

  private View view2131689960;

  private View view2131689954;

  @UiThread
  public OthersDetailsActivity_ViewBinding(OthersDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthersDetailsActivity_ViewBinding(final OthersDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_no_data, "field 'noData' and method 'onViewClicked'");
    target.noData = Utils.castView(view, R.id.img_no_data, "field 'noData'", ImageView.class);
    view2131689963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_focus, "field 'imgFocus' and method 'onViewClicked'");
    target.imgFocus = Utils.castView(view, R.id.img_focus, "field 'imgFocus'", ImageView.class);
    view2131689966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMyMedal1 = Utils.findRequiredViewAsType(source, R.id.img_my_medal1, "field 'imgMyMedal1'", ImageView.class);
    target.imgMyMedal2 = Utils.findRequiredViewAsType(source, R.id.img_my_medal2, "field 'imgMyMedal2'", ImageView.class);
    target.imgMyMedal3 = Utils.findRequiredViewAsType(source, R.id.img_my_medal3, "field 'imgMyMedal3'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbar_tab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbar_tab'", TabLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userLv'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_num, "field 'tvTopicNum' and method 'onViewClicked'");
    target.tvTopicNum = Utils.castView(view, R.id.tv_topic_num, "field 'tvTopicNum'", TextView.class);
    view2131689956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus_num, "field 'tvFocusNum' and method 'onViewClicked'");
    target.tvFocusNum = Utils.castView(view, R.id.tv_focus_num, "field 'tvFocusNum'", TextView.class);
    view2131689958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view2131689960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    view2131689954 = view;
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
    OthersDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;
    target.imgFocus = null;
    target.imgMyMedal1 = null;
    target.imgMyMedal2 = null;
    target.imgMyMedal3 = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.toolbar_tab = null;
    target.headImg = null;
    target.nickName = null;
    target.userLv = null;
    target.tvSignature = null;
    target.tvTopicNum = null;
    target.tvFocusNum = null;
    target.tvFansNum = null;
    target.tvSendMsg = null;

    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689966.setOnClickListener(null);
    view2131689966 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
    view2131689958.setOnClickListener(null);
    view2131689958 = null;
    view2131689960.setOnClickListener(null);
    view2131689960 = null;
    view2131689954.setOnClickListener(null);
    view2131689954 = null;
  }
}
