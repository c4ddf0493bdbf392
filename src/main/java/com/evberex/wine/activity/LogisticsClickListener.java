/*
 * Opens the logistics screen for the order on screen, passing the activity's orderId under the
 * "id" extra; TrackOrderClickListener does the same.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class LogisticsClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    LogisticsClickListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LogisticsActivity.class);
        intent.putExtra("id", activity.orderId);
        activity.startActivity(intent);
    }
}
