/*
 * Closes the order screen when the attached view is tapped, returning to whatever lies beneath.
 */
package com.evberex.wine.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final UserOrderActivity activity;

    FinishClickListener(UserOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
