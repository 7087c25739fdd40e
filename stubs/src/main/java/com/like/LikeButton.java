// Stand-in for the LikeButton library (com.like): a star icon that a click toggles between liked and not liked.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LikeButton extends FrameLayout implements View.OnClickListener {

    private ImageView mIcon;
    private boolean mLiked;
    private OnLikeListener mOnLikeListener;
    private OnAnimationEndListener mOnAnimationEndListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
        setLiked(false);
    }

    // sets the state without telling the listeners
    public void setLiked(Boolean liked) {
        mLiked = liked;
        mIcon.setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mOnLikeListener = listener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        mOnAnimationEndListener = listener;
    }

    @Override
    public void onClick(View v) {
        boolean liked = !mLiked;
        setLiked(liked);
        if (mOnLikeListener != null) {
            if (liked) {
                mOnLikeListener.liked(this);
            } else {
                mOnLikeListener.unLiked(this);
            }
        }
        // This is called as soon as the click has toggled the state, because no animation runs
        // here. The LikeButton library calls it only when its like animation has finished.
        if (mOnAnimationEndListener != null) {
            mOnAnimationEndListener.onAnimationEnd(this);
        }
    }
}
