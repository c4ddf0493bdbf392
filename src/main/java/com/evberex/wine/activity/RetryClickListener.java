/*
 * Retries a failed home load by trimming the header container to its first child and reloading;
 * unlike pull-to-refresh, it leaves the load-complete flag alone.
 */
package com.evberex.wine.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	 final MainActivity activity;

     RetryClickListener(MainActivity activity) {
         this.activity = activity;
     }

	@Override
	public void onClick(View v) {
		// 重试
		while (activity.headerContainer.getChildCount() > 1) {
			activity.headerContainer.removeViewAt(1);
		}
		activity.loadHomeData();
	}
}
