/*
 * Closes SettingActivity when the bound view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {

    private final SettingActivity activity;

    SettingCloseListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
