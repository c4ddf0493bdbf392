/*
 * Touch listener on the low-price field that makes its cursor visible on touch. Returning false
 * leaves the event to the field's own handling.
 */
package com.evberex.wine.activity;

import android.view.MotionEvent;
import android.view.View;

class FilterWineMinPriceTouchListener implements View.OnTouchListener {

    private final FilterWineActivity activity;

    FilterWineMinPriceTouchListener(FilterWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.lowPriceEdit.setCursorVisible(true);
        return false;
    }
}
