/*
 * Runnable posted after a refresh that calls loadCollects on its callback's activity.
 */
package com.evberex.wine.activity;

class CollectRefreshTask implements Runnable {
    final CollectRefreshCallback listener;

    CollectRefreshTask(CollectRefreshCallback collectRefreshCallback) {
        this.listener = collectRefreshCallback;
    }

    @Override
    public void run() {
        this.listener.activity.loadCollects();
    }
}
