/*
 * Closes the LogisticsActivity it was created for, by calling finish on it, when the bound view is
 * clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

class LogisticsCloseListener implements View.OnClickListener {

    final LogisticsActivity activity;

    LogisticsCloseListener(LogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
