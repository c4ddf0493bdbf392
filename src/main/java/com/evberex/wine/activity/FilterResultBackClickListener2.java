package com.evberex.wine.activity;

import android.view.View;

/**
 * Back button. It behaves like the system back key, so any onBackPressed override also applies.
 */
class FilterResultBackClickListener2 implements View.OnClickListener {

    private final FilterResultActivity activity;

    FilterResultBackClickListener2(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
