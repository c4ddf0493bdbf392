/*
 * Timer task that, on each scheduled tick, posts a CodeCountdownTick to the UI thread and then
 * decrements the login screen's pushCountdown.
 */
package com.evberex.wine.activity;

import java.util.TimerTask;

class CodeCountdownTask extends TimerTask {

    final LoginActivity activity;


    CodeCountdownTask(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.runOnUiThread(new CodeCountdownTick(this));
        activity.pushCountdown--;
    }
}
