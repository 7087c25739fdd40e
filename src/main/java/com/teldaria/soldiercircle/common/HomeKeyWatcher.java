/*
 * Wraps a BroadcastReceiver registered at runtime for ACTION_CLOSE_SYSTEM_DIALOGS and calls the
 * listener when the intent's "reason" extra equals "homekey". mReceiver being null means the
 * watcher is not registered, so startWatch and stopWatch each act only in the matching state, and
 * both use the context passed to the constructor.
 */
package com.teldaria.soldiercircle.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听 Home 键：系统关闭对话框的广播里 reason 为 "homekey" 时回调
 */
public class HomeKeyWatcher {

    private Context mContext;
    private OnHomePressedListener mListener;
    private BroadcastReceiver mReceiver;

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    public HomeKeyWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    /**
     * 开始监听，已在监听时不再重复注册
     */
    public void startWatch() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts with any other reason value are ignored; the listener is read when
                // each broadcast arrives, so it may be set after startWatch.
                if ("homekey".equals(intent.getStringExtra("reason")) && mListener != null) {
                    mListener.onHomePressed();
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopWatch() {
        if (mReceiver != null) {
            // Clearing the field lets startWatch register again and turns a second stopWatch into
            // a no-op instead of an IllegalArgumentException from unregistering twice.
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
