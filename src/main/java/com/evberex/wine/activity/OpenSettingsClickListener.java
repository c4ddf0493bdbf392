/*
 * Opens the settings screen from the account page, first recording a click event with an id and a
 * readable label through onUmengEvent.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final AccountActivity activity;

    OpenSettingsClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
	    activity.onUmengEvent("110_Account_setting_Click", "设置点击");
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
