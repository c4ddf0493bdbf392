/*
 * Runs on the UI thread for each countdown tick and sets the resend button from LoginActivity's
 * pushCountdown. A positive count disables the button and shows the seconds left. Zero or below
 * re-enables it, shows the resend label and cancels the timer.
 */
package com.evberex.wine.activity;

import com.evberex.wine.R;

class CodeCountdownTick implements Runnable {

    final CodeCountdownTask countdownTask;


    CodeCountdownTick(CodeCountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }


    @Override
    public void run() {
        if (countdownTask.activity.pushCountdown <= 0) {
            countdownTask.activity.setPushButtonEnabled(true);
            countdownTask.activity.btnPushNumberCode.setText(R.string.label_resend);
            countdownTask.activity.countdownTimer.cancel();
        } else {
            countdownTask.activity.setPushButtonEnabled(false);
            countdownTask.activity.btnPushNumberCode.setText(countdownTask.activity.pushCountdown + "秒");
        }
    }
}
