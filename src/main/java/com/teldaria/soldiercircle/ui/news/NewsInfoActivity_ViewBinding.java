// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.like.LikeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.view.ProgressWebView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills seventeen view fields of NewsInfoActivity and sends clicks on four of them, iv_back,
 * news_info_emoji, news_send_comment and news_info_share, to its one onViewClicked method; unbind
 * clears the fields and the four listeners.
 */
public class NewsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; null afterwards, which makes a repeated unbind
   * fail fast.
   */
  private NewsInfoActivity target;

  /**
   * These four fields keep the clickable views so their listeners can be removed in unbind; each
   * is assigned once in the constructor.
   */
  private View view2131689712;

  private View view2131690453;

  private View view2131690455;

  private View view2131690458;

  /**
   * Searches from the decor view, so the activity's content must already be inflated, or the first
   * required lookup throws.
   */
  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // A clickable view that is also a field is found once and then cast, so the same object
    // becomes both the field and the listener owner; castView throws if the view is not the named
    // class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689712 = view;
    // The debouncing listener skips a click that comes before the previous click has been released
    // on the main thread, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // news_info_emoji is bound as a LinearLayout, so the whole row, not just its icon, is the
    // click target.
    view = Utils.findRequiredView(source, R.id.news_info_emoji, "field 'newsInfoEmoji' and method 'onViewClicked'");
    target.newsInfoEmoji = Utils.castView(view, R.id.news_info_emoji, "field 'newsInfoEmoji'", LinearLayout.class);
    view2131690453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsIvEmoji = Utils.findRequiredViewAsType(source, R.id.news_iv_emoji, "field 'newsIvEmoji'", ImageView.class);
    target.newsEditComment = Utils.findRequiredViewAsType(source, R.id.news_edit_comment, "field 'newsEditComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.news_send_comment, "field 'newsSendComment' and method 'onViewClicked'");
    target.newsSendComment = Utils.castView(view, R.id.news_send_comment, "field 'newsSendComment'", TextView.class);
    view2131690455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from its id pwv_news; search by the id when tracing this view in the
    // layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.pwv_news, "field 'webView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.news_info_share, "field 'newsInfoShare' and method 'onViewClicked'");
    target.newsInfoShare = Utils.castView(view, R.id.news_info_share, "field 'newsInfoShare'", LinearLayout.class);
    view2131690458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bookmark, comment and bottom rows are bound as fields only; no listener is set on them here.
    target.newsInfoBookmark = Utils.findRequiredViewAsType(source, R.id.news_info_bookmark, "field 'newsInfoBookmark'", LinearLayout.class);
    target.newsInfoComment = Utils.findRequiredViewAsType(source, R.id.news_info_comment, "field 'newsInfoComment'", LinearLayout.class);
    target.newsInfoBottom = Utils.findRequiredViewAsType(source, R.id.news_info_bottom, "field 'newsInfoBottom'", LinearLayout.class);
    target.starButton = Utils.findRequiredViewAsType(source, R.id.star_button, "field 'starButton'", LikeButton.class);
    target.imgNewsShare = Utils.findRequiredViewAsType(source, R.id.img_news_share, "field 'imgNewsShare'", ImageView.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", ScrollView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsInfoActivity target = this.target;
    // The guard makes a second unbind throw instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.ivBack = null;
    target.recyclerView = null;
    target.newsInfoEmoji = null;
    target.newsIvEmoji = null;
    target.newsEditComment = null;
    target.newsSendComment = null;
    target.webView = null;
    target.newsInfoShare = null;
    target.newsInfoBookmark = null;
    target.newsInfoComment = null;
    target.newsInfoBottom = null;
    target.starButton = null;
    target.imgNewsShare = null;
    target.svView = null;
    target.fl_container = null;
    target.refreshLayout = null;

    // Detaching each listener lets the views drop the anonymous listeners, which hold a reference
    // to the activity.
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131690453.setOnClickListener(null);
    view2131690453 = null;
    view2131690455.setOnClickListener(null);
    view2131690455 = null;
    view2131690458.setOnClickListener(null);
    view2131690458 = null;
  }
}
