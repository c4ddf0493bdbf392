/*
 * Runnable that creates a FeedbackAgent for the activity and sends the user info through
 * updateUserInfo, on whatever thread runs it.
 */
package com.evberex.wine.activity;

import com.umeng.fb.FeedbackAgent;

class FeedBackSyncRunnable implements Runnable {

    final FeedBackActivity activity;

    FeedBackSyncRunnable(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new FeedbackAgent(activity).updateUserInfo();
    }

}
