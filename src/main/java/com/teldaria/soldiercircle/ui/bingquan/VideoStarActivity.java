/*
 * Plays a local recorded video with a cover image and a length taken from the launching intent's
 * extras, then releases the shared player when the screen stops. initView wires a controller into
 * the bound player before setUp and start, and back presses go to the player manager first.
 */
package com.teldaria.soldiercircle.ui.bingquan;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.teldaria.soldiercircle.R;
import com.teldaria.soldiercircle.common.BaseActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.File;

/**
 * 发布前预览录好的视频（"url" 本地视频，"img" 封面，"lenght" 时长毫秒）
 */
public class VideoStarActivity extends BaseActivity {
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;

    @Override
    public int getLayoutID() {
        return R.layout.activity_video_star;
    }

    @Override
    public int setStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setLenght(bundle.getLong("lenght"));
        // The img extra must hold a local file path; the file loads into the controller's cover
        // image.
        Glide.with(this).load(new File(bundle.getString("img"))).into(controller.imageView());
        niceVideoPlayer.setController(controller);
        niceVideoPlayer.setUp(bundle.getString("url"), null);
        niceVideoPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // Returns early when the player manager consumes the press, so the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
