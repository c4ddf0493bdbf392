/*
 * While seconds remain, disables the send-code button and shows the count followed by 秒. At zero
 * or below, it re-enables the button, restores the resend label, and cancels the timer.
 */
package com.evberex.wine.activity;

import com.evberex.wine.R;

class ResendCountdownUpdater implements Runnable {
    final ResendCountdownTask task;

    ResendCountdownUpdater(ResendCountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.countDownSeconds <= 0) {
            task.activity.sendCodeButton.setEnabled(true);
            task.activity.sendCodeButton.setText(R.string.label_resend);
            task.activity.countDownTimer.cancel();
        } else {
            task.activity.sendCodeButton.setEnabled(false);
            task.activity.sendCodeButton.setText(String.valueOf(task.activity.countDownSeconds) + "秒");
        }
    }
}
