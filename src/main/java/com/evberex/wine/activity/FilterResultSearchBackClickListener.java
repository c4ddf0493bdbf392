/*
 * Click handler that routes the result screen's back button through onBackPressed, so it behaves
 * like the system back key.
 */
package com.evberex.wine.activity;

import android.view.View;

class FilterResultSearchBackClickListener implements View.OnClickListener {

    private final FilterResultActivity activity;

    FilterResultSearchBackClickListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
