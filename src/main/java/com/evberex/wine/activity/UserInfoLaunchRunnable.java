/*
 * Opens the user info screen for a result with request code 90. It reaches the web view activity
 * through the menu listener that posted it.
 */
package com.evberex.wine.activity;

import android.content.Intent;

class UserInfoLaunchRunnable
        implements Runnable {

    final UserInfoMenuListener listener;

    UserInfoLaunchRunnable(UserInfoMenuListener userinfomenulistener) {
        listener = userinfomenulistener;
    }

    @Override
    public void run() {
        listener.activity.startActivityForResult(new Intent(listener.activity, UserInfoActivity.class), 90);
    }
}
