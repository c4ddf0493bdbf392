/*
 * Handles the toolbar user-info item by posting the launch runnable to the UI thread. It returns
 * true so the click counts as consumed.
 */
package com.evberex.wine.activity;

import android.view.MenuItem;

class UserInfoMenuListener
        implements android.view.MenuItem.OnMenuItemClickListener {

    final WebviewActivity activity;

    UserInfoMenuListener(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem) {
        activity.runOnUiThread(new UserInfoLaunchRunnable(this));
        return true;
    }
}
