/*
 * Closes UpgradeActivity when the bound view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

class UpgradeCloseListener implements View.OnClickListener {

    private final UpgradeActivity activity;

    UpgradeCloseListener(final UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
