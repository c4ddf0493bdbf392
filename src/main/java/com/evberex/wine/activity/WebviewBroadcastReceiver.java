/*
 * Receives app-wide actions for the web screen. The close action finishes it, and login or logout
 * reloads the page unless loginCallBack is set; other actions are ignored.
 */
package com.evberex.wine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evberex.wine.util.StringUtils;

class WebviewBroadcastReceiver extends BroadcastReceiver {
    final WebviewActivity activity;

    WebviewBroadcastReceiver(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            // Sent by CloseWebviewRunnable when the bridge asks to close all web screens.
            case "com.evberex.wine.close_webview":
                activity.finish();
                break;
            case "com.evberex.wine.user_logined":
            case "com.evberex.wine.user_logout":
                // A non-empty loginCallBack suppresses the reload and leaves the page as it is.
                if (StringUtils.isEmpty(activity.loginCallBack)) {
                    activity.reload();
                }
                break;
            default:
                break;
        }
    }
}
