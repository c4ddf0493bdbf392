/*
 * Touch listener that makes the search field's cursor visible on touch. It returns false so the
 * field still receives and handles the touch.
 */
package com.evberex.wine.activity;

import android.view.MotionEvent;
import android.view.View;

class FilterResultTouchListener implements View.OnTouchListener {

    private final FilterResultActivity activity;

    FilterResultTouchListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.searchInput.setCursorVisible(true);
        return false;
    }
}
