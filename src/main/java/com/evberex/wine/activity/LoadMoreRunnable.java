/*
 * Loads wines for the activity's page field, read when the runnable runs rather than when it was
 * posted.
 */
package com.evberex.wine.activity;

class LoadMoreRunnable implements Runnable {

	 final RefreshListener owner;

     LoadMoreRunnable(RefreshListener owner) {
         this.owner = owner;
     }

	@Override
	public void run() {
		// 加载更多
		owner.activity.loadWines(owner.activity.page);
	}
}
