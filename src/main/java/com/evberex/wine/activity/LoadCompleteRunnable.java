/*
 * Marks the order list's load-more as finished; OrderRefreshListener posts it one second after a
 * load-more gesture.
 */
package com.evberex.wine.activity;

class LoadCompleteRunnable implements Runnable {
    final OrderRefreshListener listener;

    LoadCompleteRunnable(OrderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.xRefreshView.setLoadComplete(true);
    }
}
