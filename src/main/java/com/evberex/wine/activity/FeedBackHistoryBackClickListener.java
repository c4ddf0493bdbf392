/*
 * Back button on the feedback history screen; it closes the activity directly with finish.
 */
package com.evberex.wine.activity;

import android.view.View;

class FeedBackHistoryBackClickListener implements View.OnClickListener {

    final FeedBackHistoryActivity activity;

    FeedBackHistoryBackClickListener(FeedBackHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

};
