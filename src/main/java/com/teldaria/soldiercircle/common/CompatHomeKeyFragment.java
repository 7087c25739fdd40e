/*
 * Ties the shared NiceVideoPlayerManager player to the way the user leaves the screen. A
 * HomeKeyWatcher sets pressedHome when the home key broadcast arrives; onStop then suspends the
 * player if the flag is set and releases it otherwise, and onStart clears the flag and resumes.
 * The watcher is started in onViewCreated and in onStart, and stopped at the end of onStop.
 */
package com.teldaria.soldiercircle.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

/**
 * 视频列表 Fragment 基类：按 Home 键离开时暂停当前视频，回来后继续播放；其他方式离开时释放播放器
 */
public class CompatHomeKeyFragment extends Fragment {

    private boolean pressedHome;
    private HomeKeyWatcher mHomeKeyWatcher;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHomeKeyWatcher = new HomeKeyWatcher(getActivity());
        mHomeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressedHome = true;
            }
        });
        // Cleared before watching starts, so only a home press after this point can mark the leave
        // as a home press.
        pressedHome = false;
        mHomeKeyWatcher.startWatch();
    }

    @Override
    public void onStart() {
        // startWatch returns early when already registered, so calling it here and in
        // onViewCreated registers one receiver; the flag is reset so a press from the previous
        // visit does not count.
        mHomeKeyWatcher.startWatch();
        pressedHome = false;
        super.onStart();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    public void onStop() {
        // Depends on the home broadcast arriving before onStop; if it arrives later, the flag is
        // still false here and the player is released rather than suspended.
        if (pressedHome) {
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        } else {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        super.onStop();
        // Stopped only after the suspend or release decision, so a home press during the hand-off
        // can still set the flag.
        mHomeKeyWatcher.stopWatch();
    }
}
