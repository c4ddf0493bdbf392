package com.evberex.wine.activity;

class RefreshRunnable2 implements Runnable {
	final CountdownTimerTask task;

	RefreshRunnable2(CountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Runs on the UI thread, so the reload may touch views.
		task.activity.loadOrderData();
	}
}
