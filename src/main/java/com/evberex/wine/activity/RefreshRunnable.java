/*
 * Delayed step of a batch share refresh: it reaches the activity through the listener and reloads
 * its data.
 */
package com.evberex.wine.activity;

class RefreshRunnable implements Runnable {
    final BatchShareRefreshListener refreshListener;

    RefreshRunnable(BatchShareRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.activity.loadData();
    }
}
