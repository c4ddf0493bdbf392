/*
 * Deferred step posted by InviteDetailRefreshListener; when it runs, it reloads the invite details
 * through the listener's activity.
 */
package com.evberex.wine.activity;

class RefreshDelayRunnable implements Runnable {

    private final InviteDetailRefreshListener listener;

    RefreshDelayRunnable(InviteDetailRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadData();
    }

}
