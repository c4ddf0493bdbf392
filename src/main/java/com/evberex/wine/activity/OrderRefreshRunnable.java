/*
 * Runs a fresh OrderListTask on the shared thread pool. The activity's status is read when the
 * delayed post fires, not when the refresh began.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

class OrderRefreshRunnable implements Runnable {
    final OrderRefreshListener listener;

    OrderRefreshRunnable(OrderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        new OrderListTask(listener.activity, listener.activity.status).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
