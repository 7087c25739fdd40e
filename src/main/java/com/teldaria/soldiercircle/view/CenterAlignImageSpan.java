/*
 * Draws an image span centred on the middle of the text line instead of sitting on the baseline.
 */
package com.teldaria.soldiercircle.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的图片
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline, and ascent is negative, so (2y + ascent + descent)/2 is the text's
        // vertical middle; half the drawable's bounds bottom is then subtracted. E.g. y 100,
        // ascent -40, descent 10 gives 85, and a 20-pixel drawable gives 75.
        int transY = (y * 2 + fm.ascent + fm.descent) / 2 - d.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
