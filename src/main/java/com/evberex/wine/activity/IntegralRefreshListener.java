/*
 * Pull-to-refresh listener for the integral screen. It reloads the screen's data one second after
 * a refresh starts, whichever direction was pulled.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class IntegralRefreshListener extends XRefreshListener {

    /**
     * Package-visible so IntegralRefreshRunnable can reach the activity.
     */
    final IntegralActivity activity;

    IntegralRefreshListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        // new Handler() binds to the calling thread's looper, so loadData later runs on that same
        // thread.
        new Handler().postDelayed(new IntegralRefreshRunnable(this), 1000);
    }
}
