/*
 * Reloads the order detail on click by calling the activity's loadOrderData again.
 */
package com.evberex.wine.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    ReloadClickListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadOrderData();
    }
}
