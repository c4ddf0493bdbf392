/*
 * Runnable that scrolls the filter screen's scroll view back to its top, using fullScroll with
 * FOCUS_UP.
 */
package com.evberex.wine.activity;

import android.view.View;

class FilterWineDelayedRunnable implements Runnable {

    private final FilterWineActivity activity;

    FilterWineDelayedRunnable(FilterWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.filterScroll.fullScroll(View.FOCUS_UP);
    }
}
