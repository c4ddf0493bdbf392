package com.evberex.wine.view;

import android.view.ViewTreeObserver;

/**
 * After each layout pass a running (or auto-start) shimmer is started again, so its animator is
 * rebuilt from the new width.
 */
class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShimmerFrameLayout layout;

    ShimmerLayoutListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        if (layout.autoStart || layout.animating) {
            layout.stopShimmer();
            layout.startShimmer();
        }
    }
}
