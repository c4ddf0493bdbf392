/*
 * Runs when the welcome screen's wait ends. It starts the main screen only if the ad was not
 * tapped, then always closes the welcome screen.
 */
package com.evberex.wine.activity;

import android.content.Intent;

class WelcomeTimeoutTask implements Runnable {
    final WelcomeActivity  activity;

    WelcomeTimeoutTask(WelcomeActivity  activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.skipped) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
