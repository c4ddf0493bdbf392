package com.evberex.wine.view;

import android.animation.ValueAnimator;

/**
 * Moves the shimmer mask from start to end as the animated value goes from 0 to 1. Values above 1
 * (the repeat delay) keep the mask at end.
 */
class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShimmerFrameLayout layout;
    final int start;
    final int end;

    ShimmerUpdateListener(ShimmerFrameLayout layout, int start, int end) {
        this.layout = layout;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = Math.max(0f, Math.min(1f, (Float) animation.getAnimatedValue()));
        layout.setMaskOffsetX((int) (start * (1 - value) + end * value));
    }
}
