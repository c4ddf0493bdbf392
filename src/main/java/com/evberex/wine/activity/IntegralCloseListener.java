/*
 * Click handler that closes the integral screen by finishing its activity.
 */
package com.evberex.wine.activity;

import android.view.View;

class IntegralCloseListener implements View.OnClickListener {

    private final IntegralActivity activity;

    IntegralCloseListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
