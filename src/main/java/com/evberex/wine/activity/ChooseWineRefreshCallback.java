/*
 * Pull-to-refresh callback for ChooseWineActivity that runs ChooseWineRefreshTask one second
 * later. The Handler posts to the Looper of the thread calling onRefresh.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class ChooseWineRefreshCallback extends XRefreshListener {
    final ChooseWineActivity activity;

    ChooseWineRefreshCallback(ChooseWineActivity chooseWineActivity) {
        this.activity = chooseWineActivity;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        new Handler().postDelayed(new ChooseWineRefreshTask(this), 1000L);
    }
}
