/*
 * Extends the single-touch detector so drags follow one chosen pointer instead of always the
 * first. It keeps the active pointer's ID across events and recomputes its index on each one. The
 * overridden getEventX and getEventY make the parent's drag and fling logic read that pointer.
 * When the active finger lifts, another finger takes over.
 */
package com.evberex.wine.view.widget.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import com.evberex.wine.view.widget.MotionEventUtils;

/**
 * 多指点触屏手势
 */
@TargetApi(5)
public class MultiPointerGestureDetector extends TouchGestureDetector {
    // 记录点的ID
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    // 记录点的index
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getEventX(MotionEvent event) {
        // findPointerIndex gives -1 when the ID is absent, making getX throw; the fallback then
        // reads the first pointer.
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    float getEventY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
//      可以获取到 动作的序号  此时的按下 抬起 记录的是谁
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventUtils.getActionIndex(ev.getAction());

                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    // Resetting lastX and lastY to the new finger makes the next MOVE delta start
                    // there instead of jumping from the lifted finger.
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP :
                activePointerId=MotionEvent.INVALID_POINTER_ID;
                break;
        }

      // With no active pointer, ID 0 is looked up instead; the index is refreshed on every event
      // because indexes shift as fingers go down and up.
      activePointerIndex =  ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        return super.onTouchEvent(ev);
    }
}
