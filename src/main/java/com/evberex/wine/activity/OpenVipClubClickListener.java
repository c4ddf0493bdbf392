/*
 * Opens the VIP club screen on top of the VIP screen without finishing it, so pressing back
 * returns here.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class OpenVipClubClickListener implements View.OnClickListener {
    final VIPActivity activity;

    OpenVipClubClickListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, VIPClubActivity.class));
    }
}
