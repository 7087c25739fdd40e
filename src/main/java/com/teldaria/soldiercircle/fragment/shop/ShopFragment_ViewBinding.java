// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.stx.xhb.xbanner.XBanner;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.MyScrollView;
import com.teldaria.soldiercircle.view.NoScrollGridView;
import com.teldaria.soldiercircle.view.RoundImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * The fragment field, target, is the instance whose view fields this binding fills. unbind sets it
 * to null before anything else, so a second unbind call finds null and throws instead of clearing
 * twice.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Each viewNNN field keeps one clickable view so unbind can later detach its listener. The
   * news_edit_comment, btn_shop_cart, btn_goods_collect and tv_recommend_more views have no field
   * on the fragment, so these references are the only way back to them.
   */
  private View view2131690067;

  private View view2131690068;

  private View view2131690069;

  private View view2131690070;

  private View view2131689712;

  private View view2131689756;

  private View view2131690071;

  private View view2131690072;

  private View view2131690066;

  /**
   * Looks up every view under source, which must already contain all these ids. There is no
   * one-argument form taking only the fragment, so the caller passes the fragment's inflated root.
   * findRequiredView throws IllegalStateException, quoting the description string, when an id is
   * missing. castView also throws when the view has a different type.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.img_recommend_01, "field 'imgRecommend01' and method 'onViewClicked'");
    target.imgRecommend01 = Utils.castView(view, R.id.img_recommend_01, "field 'imgRecommend01'", RoundImageView.class);
    view2131690067 = view;
    // All nine listeners call the same onViewClicked(View) and hand it the tapped view, so the
    // fragment must tell them apart by id. DebouncingOnClickListener uses one switch shared by all
    // its instances and re-enables it through a post to the main thread. Any second tap before
    // that post runs, even on another view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recommend_02, "field 'imgRecommend02' and method 'onViewClicked'");
    target.imgRecommend02 = Utils.castView(view, R.id.img_recommend_02, "field 'imgRecommend02'", RoundImageView.class);
    view2131690068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recommend_03, "field 'imgRecommend03' and method 'onViewClicked'");
    target.imgRecommend03 = Utils.castView(view, R.id.img_recommend_03, "field 'imgRecommend03'", RoundImageView.class);
    view2131690069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_recommend_04, "field 'imgRecommend04' and method 'onViewClicked'");
    target.imgRecommend04 = Utils.castView(view, R.id.img_recommend_04, "field 'imgRecommend04'", RoundImageView.class);
    view2131690070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollview'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // This view is bound for clicks only: it gets a listener but is stored nowhere on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.news_edit_comment, "method 'onViewClicked'");
    view2131689756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shop_cart, "method 'onViewClicked'");
    view2131690071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goods_collect, "method 'onViewClicked'");
    view2131690072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_more, "method 'onViewClicked'");
    view2131690066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the ten fragment fields releases the views from the fragment. Removing the listeners
   * drops the anonymous listeners, each of which captured target, from the views. A repeat call
   * throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.gv = null;
    target.imgRecommend01 = null;
    target.imgRecommend02 = null;
    target.imgRecommend03 = null;
    target.imgRecommend04 = null;
    target.rv = null;
    target.mScrollview = null;
    target.ivBack = null;
    target.rlTitle = null;

    // These fields are non-null here, because every lookup in the constructor was required and
    // either set them or threw.
    view2131690067.setOnClickListener(null);
    view2131690067 = null;
    view2131690068.setOnClickListener(null);
    view2131690068 = null;
    view2131690069.setOnClickListener(null);
    view2131690069 = null;
    view2131690070.setOnClickListener(null);
    view2131690070 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689756.setOnClickListener(null);
    view2131689756 = null;
    view2131690071.setOnClickListener(null);
    view2131690071 = null;
    view2131690072.setOnClickListener(null);
    view2131690072 = null;
    view2131690066.setOnClickListener(null);
    view2131690066 = null;
  }
}
