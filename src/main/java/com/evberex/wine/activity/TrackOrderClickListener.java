/*
 * Opens the logistics screen for the order on screen, with the activity's orderId under the "id"
 * extra. It behaves the same as LogisticsClickListener.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class TrackOrderClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    TrackOrderClickListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LogisticsActivity.class);
        intent.putExtra("id", activity.orderId);
        activity.startActivity(intent);
    }
}
