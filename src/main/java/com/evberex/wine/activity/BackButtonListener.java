/*
 * Passes a click to WebviewActivity.onBackPressed, so this view acts like the system back key.
 */
package com.evberex.wine.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final WebviewActivity activity;

    BackButtonListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
