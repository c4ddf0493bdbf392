/*
 * On click, asks the Bugly Beta SDK to check for an app upgrade.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.tencent.bugly.beta.Beta;

class CheckUpgradeClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    CheckUpgradeClickListener(final SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flags mark the check as user-initiated and not silent, so the SDK shows its own
        // result to the user.
        Beta.checkUpgrade(true, false);
    }
}
