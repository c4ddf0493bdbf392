/*
 * Item listener for the filter results list: a click opens the wine's detail link through
 * AppRouter, and a long click does nothing.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.adapter.WineActionListener;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.model.WineBean;

class FilterResultItemClickListener implements WineActionListener {

    final FilterResultActivity activity;

    FilterResultItemClickListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    /**
     * The view and position are unused; only the wine's detail URL matters.
     */
    @Override
    public void onItemClick(View view, WineBean wine, int position) {
        AppRouter.getInstance().open(wine.getDetailUrl());
    }

    @Override
    public void onItemLongClick(View view, WineBean wine, int position) {

    }
}
