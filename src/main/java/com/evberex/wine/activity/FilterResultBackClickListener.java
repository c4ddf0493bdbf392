/*
 * Back button on the filter results screen; it goes through onBackPressed, so the activity's back
 * handling applies.
 */
package com.evberex.wine.activity;

import android.view.View;

class FilterResultBackClickListener implements View.OnClickListener {

    final FilterResultActivity activity;

    FilterResultBackClickListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
