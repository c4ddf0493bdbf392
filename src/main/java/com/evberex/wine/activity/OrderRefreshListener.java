/*
 * Feeds the pull-to-refresh view. A refresh reloads the current status after one second, while
 * load-more only marks loading complete after the same delay, so no further page is fetched.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class OrderRefreshListener extends XRefreshListener {
    final UserOrderActivity activity;

    OrderRefreshListener(UserOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new OrderRefreshRunnable(OrderRefreshListener.this), 1000L);
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        new Handler().postDelayed(new LoadCompleteRunnable(OrderRefreshListener.this), 1000L);
    }
}
