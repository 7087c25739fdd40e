// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): the base of the views laid over a player, told each play-state change.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {

    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /**
     * @param playState one of NiceVideoPlayer's STATE_ constants
     */
    protected abstract void onPlayStateChanged(int playState);
}
