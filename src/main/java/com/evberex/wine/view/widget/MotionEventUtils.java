package com.evberex.wine.view.widget;

import android.view.MotionEvent;

public final class MotionEventUtils {

    private MotionEventUtils() {
    }

    /**
     * The pointer index carried in a POINTER_DOWN / POINTER_UP action.
     */
    public static int getActionIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
