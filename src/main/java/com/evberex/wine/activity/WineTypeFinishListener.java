/*
 * Closes the wine type screen on click, with no other work.
 */
package com.evberex.wine.activity;

import android.view.View;

class WineTypeFinishListener implements View.OnClickListener {
    final WineTypeActivity activity;

    WineTypeFinishListener(WineTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
