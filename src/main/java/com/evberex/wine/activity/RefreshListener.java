/*
 * Handles pull-to-refresh and load-more on the home list by posting a reload or a next-page load
 * one second later. Each Handler is bound to the looper of the thread that calls the callback.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class RefreshListener extends XRefreshListener {


	 final MainActivity activity;

     RefreshListener(MainActivity activity) {
         this.activity = activity;
     }

	@Override
	public void onRefresh() {
		// 下拉刷新
		new Handler().postDelayed(new RefreshResetRunnable(this), 1000);
	}

	@Override
	public void onLoadMore(boolean isSilence) {
		// 上拉加载更多
		new Handler().postDelayed(new LoadMoreRunnable(this), 1000);
	}
}
