/*
 * Handles the toolbar collect item by first recording an event. A logged-in user then gets
 * CollectTask run on the thread pool with the activity's current isCollected and gid. Otherwise
 * the login screen opens.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.MenuItem;

class WebviewCollectMenuListener
        implements android.view.MenuItem.OnMenuItemClickListener {

    final WebviewActivity activity;

    WebviewCollectMenuListener(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem) {
        activity.onUmengEvent("102_Webview_Collect_Click", "H5收藏按钮点击");
        if (activity.accountManager.readAccount().isLoggedIn()) {
            (new CollectTask(activity, activity.isCollected, activity.gid)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        // Returns false in both branches, so the click is not marked as consumed.
        return false;
    }
}
