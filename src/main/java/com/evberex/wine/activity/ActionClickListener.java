/*
 * Forwards a click on the order-detail screen to the activity's loadOrderBill; the listener keeps
 * no state of its own.
 */
package com.evberex.wine.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    ActionClickListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadOrderBill();
    }
}
