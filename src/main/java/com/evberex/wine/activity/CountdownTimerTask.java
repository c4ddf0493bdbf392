/*
 * Timer job that posts an order-detail reload to the UI thread while the activity's statusTimer is
 * non-null. It posts rather than reloading directly because run executes on the Timer's own
 * thread.
 */
package com.evberex.wine.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    final UserOrderInfoActivity activity;

    CountdownTimerTask(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.statusTimer != null) {
            activity.runOnUiThread(new UserOrderInfoRefreshRunnable(this));
        }
    }
}
