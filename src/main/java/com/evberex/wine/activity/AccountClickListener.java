/*
 * On each click, starts a new ShareScriptTask on AsyncTask's thread-pool executor, so it runs in
 * parallel with other tasks rather than queued behind them.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

class AccountClickListener implements View.OnClickListener {

	 final AccountActivity activity;

     AccountClickListener(AccountActivity activity) {
         this.activity = activity;
     }

	@Override
	public void onClick(View v) {
		ShareScriptTask task = new ShareScriptTask(this);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
}
