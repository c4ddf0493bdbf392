/*
 * Adds pinch scaling by forwarding every event first to a platform ScaleGestureDetector, whose
 * ScaleListener reports scale factors. The event then goes to the parent for drag and fling, so
 * both can fire during one gesture. isScaling reports whether a scale is in progress.
 */
package com.evberex.wine.view.widget.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 手势缩放
 */
@TargetApi(8)
public class ScaleGestureHandler extends MultiPointerGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public ScaleGestureHandler(Context context) {
        super(context);

        ScaleListener listener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, listener);
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
