/*
 * Pull-to-refresh callback for CollectActivity that reloads the collections one second later
 * through CollectRefreshTask.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class CollectRefreshCallback extends XRefreshListener {
    final CollectActivity activity;

    CollectRefreshCallback(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        new Handler().postDelayed(new CollectRefreshTask(this), 1000L);
    }
}
