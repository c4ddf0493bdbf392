package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.n;

class BatchShareRefreshListener extends n {
    final BatchShareActivity activity;

    BatchShareRefreshListener(BatchShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isPullDown) {
        // Posts a reload one second later, whatever isPullDown is.
        new Handler().postDelayed(new RefreshRunnable(this), 1000);
    }
}
