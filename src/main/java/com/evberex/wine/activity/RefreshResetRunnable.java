/*
 * Reloads the home page after pull-to-refresh, then calls setLoadComplete(false) on the refresh
 * view.
 */
package com.evberex.wine.activity;

class RefreshResetRunnable implements Runnable {

	 final RefreshListener owner;

     RefreshResetRunnable(RefreshListener owner) {
         this.owner = owner;
     }

	@Override
	public void run() {
		// 清除头部之外的视图后重新加载
		while (owner.activity.headerContainer.getChildCount() > 1) {
			// Removing index 1 while the count shrinks keeps only the first child.
			owner.activity.headerContainer.removeViewAt(1);
		}
		owner.activity.loadHomeData();
		owner.activity.refreshView.setLoadComplete(false);
	}
}
