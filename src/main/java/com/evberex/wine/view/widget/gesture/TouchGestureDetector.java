/*
 * Turns single-pointer touch events into drag and fling callbacks. DOWN records the start point
 * and starts a VelocityTracker, and MOVE reports a drag once movement passes the touch slop. UP
 * turns the tracked speed into a fling if it is fast enough. Every step reads positions through
 * getEventX and getEventY, so subclasses choose the pointer by overriding them.
 */
package com.evberex.wine.view.widget.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 旧触屏手势
 */
public class TouchGestureDetector implements GestureDetector {

    /**
     * Exists only from DOWN until UP or CANCEL, and is recycled and nulled at both ends.
     */
    private VelocityTracker velocityTracker;
    /**
     * Set by MOVE and cleared only at the next DOWN, so it stays true after UP.
     */
    private boolean dragging;

    /**
     * Last reported point; package-visible so the multi-pointer subclass can reset it when the
     * active finger changes.
     */
    float lastX;
    float lastY;

    /**
     * Both are pixel values scaled for the display, from ViewConfiguration.
     */
    final float touchSlop;
    final float minFlingVelocity;

    protected OnGestureListener listener;

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean isScaling() {

        return false;
    }

    public TouchGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void setListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Active pointer may not be 0
     * 
     * 得到触屏事件触屏点的X
     *
     * @param event
     * 传递的触屏事件
     * 
     * @return 触屏点的横坐标
     */
    float getEventX(MotionEvent event) {
        return event.getX();
    }

    /**
     * Active pointer may not be 0
     * 
     * 得到触屏事件触屏点Y
     * 
     * @param event
     * 传递的触屏事件
     * 
     * @return 触屏点的纵坐标
     */
    float getEventY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw action is compared without ACTION_MASK, so secondary-pointer down and up events
        // match no case and are ignored here.
        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(event);
                }
                lastX = getEventX(event);
                lastY = getEventY(event);
                dragging = false;
                break;
            // 取消
            case MotionEvent.ACTION_CANCEL:

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            // 抬起
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (null != velocityTracker) {
                        lastX = getEventX(event);
                        lastY = getEventY(event);

                        velocityTracker.addMovement(event);
                        // 1000 gives velocities in pixels per second, the unit of
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // A fling needs the speed on either axis to reach the minimum; the
                        // velocities are passed negated.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getEventX(event), y = getEventY(event);
                final float dx = x - lastX, dy = y - lastY;

                // Until the drag starts, lastX and lastY stay at the down point, so the distance
                // is cumulative and the first onDrag carries all of it. Example: with touchSlop
                // 24, moves of 10 px each reach 30 on the third, which starts the drag and reports
                // dx 30.
                if (!dragging) {
//                    如果dx和dy满足条件即滑动大于一定距离
//                    则此时表示正在拖动
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (dragging) {
                    listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (null != velocityTracker) {
                        // Besides DOWN and UP, only moves after the drag starts feed the velocity
                        // tracker.
                        velocityTracker.addMovement(event);
                    }
                }
                break;
        }
        // Every event is consumed.
        return true;
    }

}
