/*
 * Clips ImageView drawing to a rounded rectangle with a 6dp corner radius covering the whole view:
 * onDraw rebuilds the path from the current width and height, clips the canvas, lets ImageView
 * draw, then restores the canvas.
 */
package com.teldaria.soldiercircle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teldaria.soldiercircle.utils.DensityUtil;

/**
 * 圆角图片
 */
public class RoundImageView extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtil.dip2px(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so a size change takes effect without extra bookkeeping.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The save/restore pair undoes the clip once the image is drawn, so drawing done after
        // onDraw is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
