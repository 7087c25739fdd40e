// Generated code from Butter Knife. Do not modify!
package com.teldaria.soldiercircle.ui.bingquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.teldaria.soldiercircle.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import java.lang.IllegalStateException;
import java.lang.Override;

public class VideoStarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private VideoStarActivity target;

  @UiThread
  public VideoStarActivity_ViewBinding(VideoStarActivity target) {
    // Resolves the player from the window's decor view, so the activity's content must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoStarActivity_ViewBinding(VideoStarActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if nice_video_player is missing or not a NiceVideoPlayer.
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoStarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's only bound reference to the player view.
    target.niceVideoPlayer = null;
  }
}
