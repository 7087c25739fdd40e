// Stand-in for the LikeButton library (com.like): told when a click's like change is done (there is no animation here).
package com.like;

public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
