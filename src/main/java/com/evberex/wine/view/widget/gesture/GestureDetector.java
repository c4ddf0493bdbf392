/*
 * Contract for touch gesture detectors: they are fed MotionEvents, report drag, scale and fling to
 * an OnGestureListener, and expose their current state.
 */
package com.evberex.wine.view.widget.gesture;

import android.view.MotionEvent;

/**
 * 触屏事件接受接口
 */
public interface GestureDetector {
    public boolean isScaling();
    public boolean isDragging();
    public boolean onTouchEvent(MotionEvent event);
    public void setListener(OnGestureListener listener);
}
