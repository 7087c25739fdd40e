// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.fragment.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.teldaria.soldiercircle.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Supplies PostsFragment's tab strip and pager. Both must be bound before
 * PostsFragment.onActivityCreated attaches the adapter and links the tabs.
 */
public class PostsFragment_ViewBinding implements Unbinder {
  private PostsFragment target;

  @UiThread
  public PostsFragment_ViewBinding(PostsFragment target, View source) {
    this.target = target;

    target.postsTablayout = Utils.findRequiredViewAsType(source, R.id.posts_tablayout, "field 'postsTablayout'", XTabLayout.class);
    // The vp id must be a ViewPager; otherwise the cast check throws naming field 'vp'.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Guards against double unbinding, which PostsFragment.onDestroyView would otherwise repeat
    // silently.
    this.target = null;

    // From here on the fragment's postsTablayout and vp are null, so nothing may touch them after
    // onDestroyView.
    target.postsTablayout = null;
    target.vp = null;
  }
}
