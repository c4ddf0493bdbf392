/*
 * Catches IllegalArgumentException raised by ViewPager's own touch handling, prints it and reports
 * the event as unhandled instead of letting it propagate.
 */
package com.evberex.wine.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 在这个ViewPager里面把触摸事件中的IllegalArgumentException catch了
 */

public class NewViewPager extends ViewPager {
    public NewViewPager(Context context) {
        super(context);
    }

    public NewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // When the exception occurs, false is returned, so the event counts as not consumed.
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A failed check returns false, so the pager does not intercept and the event stays with
        // its children.
        return result;
    }
}
