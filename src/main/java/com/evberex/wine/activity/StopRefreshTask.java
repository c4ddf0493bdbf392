/*
 * Runs after the one-second delay set by EvaluateRefreshListener and loads the next page of
 * evaluations.
 */
package com.evberex.wine.activity;

class StopRefreshTask implements Runnable {
    final EvaluateRefreshListener listener;

    StopRefreshTask(EvaluateRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadData();
    }
}
