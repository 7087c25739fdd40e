/*
 * Plays the video at the "url" intent extra, opening full screen with a Tx controller as soon as
 * the view is set up. onStop releases the player through the library's manager singleton, so
 * playback ends when the screen is no longer visible.
 */
package com.teldaria.soldiercircle.ui.find;

import butterknife.BindView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;

public class PlayVideoActivity extends BaseActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    private String url;

    @Override
    public int getLayoutID() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        setController();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    public void setController() {
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        videoPlayer.setController(controller);
        videoPlayer.setUp(url, null);
        videoPlayer.start();
        // Called after start() so the video opens straight into full screen.
        controller.fullScreen();
    }
}
