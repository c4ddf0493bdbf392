/*
 * Callbacks a GestureDetector sends: drag deltas, a scale factor about a focus point, and fling
 * start and velocity.
 */
package com.evberex.wine.view.widget.gesture;

/**
 * 触屏事件监听器
 */
public interface OnGestureListener {
   public void onDrag(float dx, float dy);

   public void onScale(float scaleFactor, float focusX, float focusY);

   public void onFling(float startX, float startY, float velocityX, float velocityY);
}
