/*
 * Runnable that OrderDetailTask posts with a delay; it reloads the order detail through the task's
 * activity.
 */
package com.evberex.wine.activity;

class DelayedRefreshRunnable implements Runnable {
	final OrderDetailTask task;

	DelayedRefreshRunnable(OrderDetailTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.loadOrderData();
	}
}
