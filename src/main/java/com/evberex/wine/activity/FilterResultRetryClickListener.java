package com.evberex.wine.activity;

import android.view.View;

class FilterResultRetryClickListener implements View.OnClickListener {

    final FilterResultActivity activity;

    FilterResultRetryClickListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Retries with the current sortType and page, without clearing the list.
        activity.loadProducts(activity.sortType, activity.page);
    }
}
