/*
 * Draws five stars in a row, gold for each index below the current `star` value and gray for the
 * rest, and lets the user set a whole-star rating by touching while the view is clickable. setStar
 * stores the value and invalidates, so onDraw repaints from it; touches go through setStar too.
 * Star size (18dp) and gap (4dp) are fixed in the constructor.
 */
package com.teldaria.soldiercircle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teldaria.soldiercircle.utils.DensityUtil;

/**
 * 五星评分，可点击时按触摸位置选星
 */
public class RatingBar extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private int starSize;
    private int starSpace;
    /**
     * Any float is accepted; star i is lit when i < star, so 2.5 lights three stars and 0 lights
     * none.
     */
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = DensityUtil.dip2px(context, 18);
        starSpace = DensityUtil.dip2px(context, 4);
        setClickable(true);
    }

    public void setStar(float star) {
        this.star = star;
        invalidate();
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted width is five stars and four gaps, 5 * 18 + 4 * 4 = 106dp; resolveSize lets the
        // parent's measure spec override it.
        setMeasuredDimension(resolveSize(starSize * 5 + starSpace * 4, widthMeasureSpec),
                resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After setClickable(false) the bar only displays, and returning false leaves the touch to
        // the parent.
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each slot is starSize + starSpace wide; at 18px and 4px, x = 50 gives 50 / 22 =
            // 2.27, cast to 2, plus 1 = 3 stars, and any x past the fifth slot is capped at 5.
            setStar(Math.min(5, (int) (event.getX() / (starSize + starSpace)) + 1));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = starSize / 2f;
        for (int i = 0; i < 5; i++) {
            float cx = i * (starSize + starSpace) + r;
            path.reset();
            for (int k = 0; k < 10; k++) {
                // Ten vertices every 36 degrees, starting at -90 degrees so the first one is the
                // top tip; even ones sit on radius r, odd ones on 0.4r, giving the inner corners.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float len = k % 2 == 0 ? r : r * 0.4f;
                float px = cx + (float) (len * Math.cos(a));
                // The centre's y is r, so every star touches the top edge of the view.
                float py = r + (float) (len * Math.sin(a));
                if (k == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
            paint.setColor(i < star ? Color.parseColor("#FFB300") : Color.parseColor("#E0E0E0"));
            canvas.drawPath(path, paint);
        }
    }
}
