/*
 * Damped sine easing: 2^(-10t) shrinks the wobble, which repeats every factor (0.15) of input. It
 * starts at 0, because t=0 gives sin(-π/2), overshoots 1, and settles close to 1.
 */
package com.teldaria.soldiercircle.utils;

import android.view.animation.LinearInterpolator;

/**
 * 果冻回弹插值器
 */
public class JellyInterpolator extends LinearInterpolator {
    private float factor = 0.15f;

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
