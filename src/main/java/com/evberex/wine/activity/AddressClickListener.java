/*
 * Handles a tap on the address row of the profile screen. It logs an analytics event and opens
 * whatever address link is held in the app's private preferences.
 */
package com.evberex.wine.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.evberex.wine.R;
import com.evberex.wine.config.AppRouter;
import com.evberex.wine.util.StringUtils;

/**
 * Address click listener
 */
class AddressClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    AddressClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_UserInfo_Address", "个人资料页地址点击");

        // The link is stored under key "url" in the "address_url" preferences file. A missing or
        // empty value shows the network-failure message instead of routing.
        SharedPreferences sp = activity.getSharedPreferences("address_url", Context.MODE_PRIVATE);
        String address = sp.getString("url", null);
        if (!StringUtils.isEmpty(address)) {
            AppRouter.getInstance().open(address);
        } else {
            Toast.makeText(activity, R.string.error_network_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
