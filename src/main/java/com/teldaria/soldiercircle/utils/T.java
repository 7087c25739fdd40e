/*
 * Shows a short toast using the application context from App.getInstance, so callers do not need a
 * Context of their own.
 */
package com.teldaria.soldiercircle.utils;

import android.widget.Toast;

import com.teldaria.soldiercircle.app.App;

/**
 * 短提示
 */
public class T {

    public static void showShort(CharSequence msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
