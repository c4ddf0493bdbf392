/*
 * Starts removal of a list row. It blocks touches, animates the removal at the given position, and
 * after the animation duration hands off to ReleaseLoadLockTask to unblock.
 */
package com.evberex.wine.activity;

import android.os.Handler;

class RefreshLockTask implements Runnable {
    final WineEvaluateActivity activity;
    final int position;

    RefreshLockTask(WineEvaluateActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // Touch is blocked first so no tap lands on a row while positions shift.
        activity.touchBlocked = true;
        activity.adapter.notifyItemRemoved(position);
        new Handler().postDelayed(new ReleaseLoadLockTask(this), WineEvaluateActivity.animationDuration);
    }
}
