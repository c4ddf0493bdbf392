/*
 * When clicked, reports an event id and label through SettingActivity.onUmengEvent, then starts
 * WebviewActivity with a fixed about-us page address in the "url" extra.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    AboutUsClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_Account_Aboutus",
                "账户页关于我们");
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", "https://m.vinoshop.example/aboutus.html");
        activity.startActivity(intent);
    }
}
