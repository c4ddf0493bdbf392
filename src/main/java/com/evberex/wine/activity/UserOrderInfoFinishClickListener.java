/*
 * Ties one order detail screen to a clickable view. The screen is given at construction and cannot
 * change, because the field is final.
 */
package com.evberex.wine.activity;

import android.view.View;

class UserOrderInfoFinishClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    UserOrderInfoFinishClickListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes UserOrderInfoActivity on click, with no confirmation.
        activity.finish();
    }
}
