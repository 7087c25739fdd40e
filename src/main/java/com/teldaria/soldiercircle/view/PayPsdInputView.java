/*
 * Four-digit numeric password field that replaces the normal EditText drawing. The constructor
 * turns off the cursor and background and limits input to four characters. onDraw paints a grey
 * box split into four cells and a black dot for each digit entered, so the digits themselves are
 * not drawn.
 */
package com.teldaria.soldiercircle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 4 位数字密码输入框：画 4 个格子，每输入一位在格中画一个圆点
 */
public class PayPsdInputView extends EditText {

    private static final int LENGTH = 4;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps length() at four or less, so the dot loop stays inside the four
        // cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the typed text is never painted; only the grid and dots
        // are drawn.
        float cell = getWidth() / (float) LENGTH;
        float h = getHeight();
        paint.setColor(Color.parseColor("#BDBDBD"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The border is inset by 1 pixel so the 2-pixel stroke is not cut off at the view edges.
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, paint);
        // Three dividers at multiples of the cell width make four equal cells, e.g. width 200 puts
        // lines at 50, 100 and 150.
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < length(); i++) {
            // Each dot sits at the centre of its cell, with a radius of one eighth of the smaller
            // of cell width and height, e.g. 50 by 40 gives 5.
            canvas.drawCircle(cell * i + cell / 2, h / 2, Math.min(cell, h) / 8, paint);
        }
    }
}
