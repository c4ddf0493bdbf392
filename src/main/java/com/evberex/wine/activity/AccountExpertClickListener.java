/*
 * Handles a tap on the account screen's expert entry. Experts are routed to their expert address;
 * anyone else is logged as a non-member tap and sent to the VIP screen.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.util.StringUtils;

/**
 * Open expert zone for user
 */
class AccountExpertClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountExpertClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentUser.isExpert()) {
            // An expert with no expert address gets no response at all, and the router is never
            // called with an empty value.
            if (!StringUtils.isEmpty(activity.currentUser.getExpertUrl())) {
                AppRouter.getInstance().open(activity.currentUser.getExpertUrl());
            }
        } else {
            activity.onUmengEvent("110_Account_Expert_Click", "非会员点击");
            Intent intent = new Intent(activity, VIPActivity.class);
            activity.startActivity(intent);
        }
    }
}
