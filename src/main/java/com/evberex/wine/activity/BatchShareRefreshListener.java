/*
 * Answers a refresh gesture on the batch share list by calling the activity's loadData one second
 * later, through RefreshRunnable.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class BatchShareRefreshListener extends XRefreshListener {
    final BatchShareActivity activity;

    BatchShareRefreshListener(BatchShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        new Handler().postDelayed(new RefreshRunnable(this), 1000);
    }
}
