/*
 * Routes a tap on the account screen's avatar by login state. A logged-out user is sent to
 * LoginActivity for a result with request code 999. A logged-in non-expert opens UserInfoActivity,
 * and an expert opens their expert URL through AppRouter when that URL is not empty.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.util.StringUtils;

class AvatarClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AvatarClickListener(AccountActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // An expert whose expert URL is empty gets no navigation, but the click event is still
        // recorded through onUmengEvent.
        if (activity.currentUser.isLoggedIn()) {
            activity.onUmengEvent("110_Account_Avatar_Click", "头像点击");
            if (!activity.currentUser.isExpert()) {
                activity.startActivity(new Intent(activity, UserInfoActivity.class));
            } else {
                if (!StringUtils.isEmpty(activity.currentUser.getExpertUrl())) {
                    AppRouter.getInstance().openUrl(activity.currentUser.getExpertUrl());
                }
            }
        } else {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 999);
        }
    }
}
