/*
 * Opens the URL of the Banner it was built with, through the shared AppRouter instance, when the
 * bound view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.Banner;

class BannerClickListener implements View.OnClickListener {

    final MainActivity activity;
    final Banner       item;


    BannerClickListener(MainActivity activity, Banner item) {
        this.activity = activity;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // The URL is read from the Banner at click time, not when the listener is built.
        AppRouter.getInstance().openUrl(item.getUrl());
    }
}
