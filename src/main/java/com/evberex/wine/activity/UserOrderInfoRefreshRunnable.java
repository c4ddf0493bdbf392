/*
 * Runnable that CountdownTimerTask posts to the UI thread to reload the order detail.
 */
package com.evberex.wine.activity;

class UserOrderInfoRefreshRunnable implements Runnable {
	final CountdownTimerTask task;

	UserOrderInfoRefreshRunnable(CountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadOrderData();
	}
}
