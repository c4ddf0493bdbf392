/*
 * Performs the confirmed logout. It logs the event, ends the session through userManager, returns
 * to the account screen and closes the profile screen.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Click listener for confirm logout dialog
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener logoutListener;

    LogoutConfirmListener(LogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        logoutListener.activity.onUmengEvent("102_UserInfo_Logout", "个人资料页退出点击");

        logoutListener.activity.userManager.logout();
        Intent intent = new Intent(logoutListener.activity, AccountActivity.class);
        // CLEAR_TOP removes every activity stacked above an existing AccountActivity, so back does
        // not return to the logged-out profile.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        logoutListener.activity.startActivity(intent);
        logoutListener.activity.finish();
    }
}
