// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects CourseInfoActivity to its back, download and share buttons, title, video player, pager,
 * tab strip and empty-state layout. The three button taps go to onViewClicked, which has to tell
 * them apart by id.
 */
public class CourseInfoActivity_ViewBinding implements Unbinder {
  private CourseInfoActivity target;

  /**
   * The three view fields hold iv_back, iv_download and iv_share so unbind can clear their
   * listeners.
   */
  private View view2131689712;

  private View view2131690435;

  private View view2131690434;

  @UiThread
  public CourseInfoActivity_ViewBinding(CourseInfoActivity target) {
    // Looks views up in the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseInfoActivity_ViewBinding(final CourseInfoActivity target, View source) {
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
    // iv_download and iv_share are required ImageViews; missing or retyped ids throw here with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view2131690435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131690434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player, pager, tabs and rl_no_data get no listeners; the activity configures them
    // itself.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.videoPlayer = null;
    target.vp = null;
    target.tablayout = null;
    target.rlNoData = null;

    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690435.setOnClickListener(null);
    view2131690435 = null;
    view2131690434.setOnClickListener(null);
    view2131690434 = null;
  }
}
