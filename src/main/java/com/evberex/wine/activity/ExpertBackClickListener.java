/*
 * Back button on the expert screen; it goes through onBackPressed, so the activity's own back
 * handling applies.
 */
package com.evberex.wine.activity;

import android.view.View;

class ExpertBackClickListener implements View.OnClickListener {

    final ExpertActivity activity;

    ExpertBackClickListener(ExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

};
