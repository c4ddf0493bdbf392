/*
 * Bridges ScaleGestureDetector to the owner's OnGestureListener, which must be set before scaling
 * starts, passing each finite scale factor with its focus point.
 */
package com.evberex.wine.view.widget.gesture;

import android.view.ScaleGestureDetector;

/**
 * 缩放监听回调
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    final ScaleGestureHandler owner;

    ScaleListener(ScaleGestureHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        final float 系数 = detector.getScaleFactor();

        // NaN or infinite factors are not reported, and returning false tells the detector the
        // event was not handled.
        boolean 是否存在 = !Float.isNaN(系数) && !Float.isInfinite(系数);

        if (是否存在) {
            owner.listener.onScale(系数, detector.getFocusX(), detector.getFocusY());
        }
        return 是否存在;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets every pinch start a scale gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Do Nothing
    }
}
