/*
 * Timer tick that posts a button update to the UI thread and then lowers the activity's remaining
 * seconds by one.
 */
package com.evberex.wine.activity;

import java.util.TimerTask;

class ResendCountdownTask extends TimerTask {
    final BindPhoneActivity activity;

    ResendCountdownTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ResendCountdownUpdater(this));
        activity.countDownSeconds--;
    }
}
