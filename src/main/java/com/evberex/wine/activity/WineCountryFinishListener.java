/*
 * Closes the country list screen on click, with no other work.
 */
package com.evberex.wine.activity;

import android.view.View;

class WineCountryFinishListener implements View.OnClickListener {
    final WineCountryActivity activity;

    WineCountryFinishListener(WineCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
