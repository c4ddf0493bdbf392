/*
 * Runnable posted by IntegralRefreshListener that calls the integral screen's loadData once its
 * delay ends.
 */
package com.evberex.wine.activity;

class IntegralRefreshRunnable implements Runnable {

    private final IntegralRefreshListener listener;

    IntegralRefreshRunnable(IntegralRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadData();
    }
}
