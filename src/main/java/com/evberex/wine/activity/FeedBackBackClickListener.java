/*
 * Back button on the feedback screen; it closes the activity with finish instead of onBackPressed.
 */
package com.evberex.wine.activity;

import android.view.View;

class FeedBackBackClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

};
