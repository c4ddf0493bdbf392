/*
 * Touch listener on the filter screen's high-price field that shows its cursor when touched. It
 * returns false so the field still handles the touch itself.
 */
package com.evberex.wine.activity;

import android.view.MotionEvent;
import android.view.View;

class FilterWineMaxPriceTouchListener implements View.OnTouchListener {

    private final FilterWineActivity activity;

    FilterWineMaxPriceTouchListener(FilterWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.highPriceEdit.setCursorVisible(true);
        return false;
    }
}
