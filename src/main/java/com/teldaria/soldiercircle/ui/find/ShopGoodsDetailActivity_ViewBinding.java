// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.stx.xhb.xbanner.XBanner;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.CircleImageView;
import com.teldaria.soldiercircle.view.MyScrollView;
import com.teldaria.soldiercircle.view.RatingBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the goods detail screen: eighteen views become activity fields, among them a banner, a
 * custom scroll view, rating and avatar views, two RecyclerViews and a WebView. Six clickable
 * views (back, all comments, cart, collect, service and buy) all forward to one
 * onViewClicked(View). The constructor does every lookup up front, so a layout missing any of
 * these ids fails at bind time rather than on later use. unbind nulls the eighteen fields and
 * detaches the six listeners, and a second call throws.
 */
public class ShopGoodsDetailActivity_ViewBinding implements Unbinder {
  private ShopGoodsDetailActivity target;

  /**
   * One field per clickable view; each is set in the constructor and read only by unbind to remove
   * that view's listener. Only the back view also has an activity field.
   */
  private View view2131689712;

  private View view2131690461;

  private View view2131690450;

  private View view2131690452;

  private View view2131690449;

  private View view2131690454;

  @UiThread
  public ShopGoodsDetailActivity_ViewBinding(ShopGoodsDetailActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsDetailActivity_ViewBinding(final ShopGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The same view is stored twice, as the typed activity field and as view2131689712, because
    // both the field and the click method need it.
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
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // findRequiredViewAsType checks the found view against the given class, so the layout must
    // declare this app's MyScrollView at R.id.my_scrollview, or binding throws.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollview'", MyScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.imgShopCart = Utils.findRequiredViewAsType(source, R.id.img_shop_cart, "field 'imgShopCart'", ImageView.class);
    target.imgCellect = Utils.findRequiredViewAsType(source, R.id.img_cellect, "field 'imgCellect'", ImageView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    // The avatar, rating bar and banner lookups likewise require the app's CircleImageView and
    // RatingBar and the XBanner class at these ids.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    // The remaining five clickable views get no field on the activity; they are bound only so
    // their clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.all_comment, "method 'onViewClicked'");
    view2131690461 = view;
    // All six listeners call the same onViewClicked(View), so the activity must tell the clicks
    // apart by the view passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "method 'onViewClicked'");
    view2131690450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cellcet, "method 'onViewClicked'");
    view2131690452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    view2131690449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    view2131690454 = view;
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
    // Reading target into a local before clearing the field lets the method null the activity's
    // fields after this binding has dropped its own reference.
    ShopGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlTitle = null;
    target.rv = null;
    target.mScrollview = null;
    target.banner = null;
    target.tvGoodsMoney = null;
    target.tvGoodsName = null;
    target.imgShopCart = null;
    target.imgCellect = null;
    target.commentNum = null;
    target.userHead = null;
    target.userName = null;
    target.ratingBar = null;
    target.tvContent = null;
    target.tvTime = null;
    target.llComment = null;
    target.commentRv = null;
    target.wv = null;

    // The listeners are removed in the order they were set; each holds the captured target, so
    // skipping one would keep the activity reachable from its view.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690461.setOnClickListener(null);
    view2131690461 = null;
    view2131690450.setOnClickListener(null);
    view2131690450 = null;
    view2131690452.setOnClickListener(null);
    view2131690452 = null;
    view2131690449.setOnClickListener(null);
    view2131690449 = null;
    view2131690454.setOnClickListener(null);
    view2131690454 = null;
  }
}
