/*
 * Outer scroll view paired with BonusRecyclerView. It reports whether its scroll position is still
 * below a range set by the caller. Once past that range, a move with the finger going up or
 * staying level replays the gesture as an up followed by a fresh down, at most once until the flag
 * is re-armed by a new press or a released disallow request. Each constructor calls init, which
 * turns off overscroll, fading edges and the scrollbar.
 */
package com.evberex.wine.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class BonusScrollView extends ScrollView {
    private int scrollRange;
    float lastTouchY;
    private boolean interceptEnabled;

    public BonusScrollView(Context context) {
        super(context);
        init();
    }

    private void init() {
        ViewCompat.setOverScrollMode(this, View.OVER_SCROLL_NEVER);
        setFadingEdgeLength(0);
        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);
    }

    public BonusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BonusScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public boolean isInScrollRange() {
        // scrollRange starts at 0, so until setScrollRange is called this returns false for any
        // non-negative scroll.
        return getScrollY() < scrollRange;
    }

    public void setScrollRange(int scrollRange) {
        this.scrollRange = scrollRange;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // Only releasing the disallow request re-arms the replay. A request to disallow leaves the
        // flag as it is.
        if (!disallowIntercept) {
            interceptEnabled = true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
            interceptEnabled = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, with a range of 300 and scrollY at 300, a move from y 500 to y 480
            // passes this test. The gesture is then ended and restarted at the current point.
            if (interceptEnabled && getScrollY() >= scrollRange && ev.getY() <= lastTouchY) {
                //up
                final MotionEvent upEvent = MotionEvent.obtain(ev);
                upEvent.setAction(MotionEvent.ACTION_UP);
                // Calls the superclass dispatch, so the synthetic events bypass this override's
                // tracking.
                super.dispatchTouchEvent(upEvent);
                upEvent.recycle();

                //down
                final MotionEvent downEvent = MotionEvent.obtain(ev);
                downEvent.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(downEvent);
                downEvent.recycle();

                //disable interceptEnabled
                interceptEnabled = false;
            }
            // Updated on every move, so the direction test always compares consecutive events.
            lastTouchY = ev.getY();
        }

        return super.dispatchTouchEvent(ev);
    }
}
