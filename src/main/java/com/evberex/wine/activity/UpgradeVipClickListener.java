/*
 * Opens VIPActivity and closes the upgrade screen on click, so going back does not return to it.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class UpgradeVipClickListener implements View.OnClickListener {
    private final UpgradeActivity activity;

    UpgradeVipClickListener(final UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VIPActivity.class));
        // Called after startActivity so the new screen is already launching as this one closes.
        activity.finish();
    }
}
