/*
 * Reacts to a pull on the invite detail list in either direction by calling the activity's
 * loadData one second later through RefreshDelayRunnable.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

/**
 * 功能：推广明细刷新列表监听器
 */

class InviteDetailRefreshListener extends XRefreshListener {
    final InviteDetailActivity activity;

    InviteDetailRefreshListener(InviteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        super.onRefresh(isPullDown);
        new Handler().postDelayed(new RefreshDelayRunnable(this), 1000);
    }

}
