/*
 * Routes a fixed URL, captured at construction, through AppRouter whenever the view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.config.AppRouter;

class UrlClickListener implements View.OnClickListener {
	final MainActivity activity;

	final String url;

	UrlClickListener(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		AppRouter.getInstance().navigate(url);
	}
}
