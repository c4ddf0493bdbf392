/*
 * Opens a fixed URL, captured when the listener is built, through the shared AppRouter instance
 * whenever the bound view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.config.AppRouter;

class MainUrlClickListener implements View.OnClickListener {

    final MainActivity activity;
    final String       url;


    MainUrlClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }


    @Override
    public void onClick(View v) {
        AppRouter.getInstance().openUrl(url);
    }
}
