/*
 * Lets the reason input scroll its own text inside a scrolling parent. While a touch on etReason
 * is down, the parent is told not to intercept, and the lock is lifted on ACTION_UP.
 */
package com.evberex.wine.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.evberex.wine.R;

// 推荐理由输入框触屏事件监听器
class ReasonEditTouchListener implements View.OnTouchListener
{
    final RecommendReasonActivity activity;

    ReasonEditTouchListener(RecommendReasonActivity activity)
    {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (v.getId() == R.id.etReason)
        {
            v.getParent().requestDisallowInterceptTouchEvent(true);

            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_UP:
                {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }
        }

        // Returning false leaves the event unconsumed, so the input still handles focus, cursor
        // and scrolling itself.
        return false;
    }
}
