// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): a controller showing cover, title and length until play, with play and full-screen buttons.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {

    private ImageView mImage;
    private TextView mTitle;
    private TextView mLength;
    private ImageView mPlay;
    private ImageView mFullScreen;
    private int mPlayState;

    /**
     * All views are built in code, and there is no seek bar, position, loading indicator or top
     * and bottom bar as in the library's controller.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        mLength = new TextView(context);
        mLength.setTextColor(Color.WHITE);
        addView(mLength, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        mPlay = new ImageView(context);
        mPlay.setImageResource(android.R.drawable.ic_media_play);
        mPlay.setContentDescription("play");
        addView(mPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mFullScreen = new ImageView(context);
        mFullScreen.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullScreen.setContentDescription("full screen");
        addView(mFullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        mPlay.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    // length in milliseconds, shown as mm:ss
    public void setLenght(long length) {
        // Minutes are not capped at 60 here, so 3,725,000 ms gives 3725000 / 60000 = 62 and 3725 %
        // 60 = 5 and shows as 62:05, whereas the library's formatter switches to hh:mm:ss past an
        // hour.
        mLength.setText(String.format(Locale.US, "%02d:%02d", length / 60000, length / 1000 % 60));
    }

    public ImageView imageView() {
        return mImage;
    }

    public void setGoneFullScreen() {
        mFullScreen.setVisibility(GONE);
    }

    public void fullScreen() {
        mNiceVideoPlayer.enterFullScreen();
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        mPlayState = playState;
        boolean started = playState == NiceVideoPlayer.STATE_PLAYING || playState == NiceVideoPlayer.STATE_PAUSED
                || playState == NiceVideoPlayer.STATE_COMPLETED;
        mImage.setVisibility(started ? GONE : VISIBLE);
        mTitle.setVisibility(started ? GONE : VISIBLE);
        mLength.setVisibility(started ? GONE : VISIBLE);
        mPlay.setVisibility(playState == NiceVideoPlayer.STATE_PLAYING || playState == NiceVideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
    }

    /**
     * A tap elsewhere on the controller pauses a playing video here, whereas the library's
     * controller shows or hides its bars instead.
     */
    @Override
    public void onClick(View v) {
        if (v == mPlay) {
            mNiceVideoPlayer.start();
        } else if (v == mFullScreen) {
            if (!mNiceVideoPlayer.exitFullScreen()) {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (mPlayState == NiceVideoPlayer.STATE_PLAYING) {
            // a tap on the playing video pauses it
            mNiceVideoPlayer.pause();
        }
    }
}
