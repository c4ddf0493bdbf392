/*
 * Runnable that moves input focus to the reason edit field of the recommendation confirm screen
 * when it runs.
 */
package com.evberex.wine.activity;

class CommitFocusRunnable implements Runnable {

    final CommitRecommendActivity activity;

    CommitFocusRunnable(CommitRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reasonEdit.requestFocus();
    }

};
