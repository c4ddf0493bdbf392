/*
 * Closes web screens on the UI thread. When the bridge data has "all" set to true, it broadcasts
 * the close-webview action, which WebviewBroadcastReceiver handles by finishing its activity;
 * otherwise only the calling activity finishes.
 */
package com.evberex.wine.activity;

import android.content.Intent;

import org.json.JSONObject;

class CloseWebviewRunnable implements Runnable {
    final UiBridgeHandler bridge;
    final Object data;

    CloseWebviewRunnable(UiBridgeHandler bridge, Object data) {
        this.bridge = bridge;
        this.data = data;
    }

    @Override
    public void run() {
        JSONObject json = (JSONObject) data;
        // Null data or a missing flag falls back to closing just this screen.
        if (json != null && json.optBoolean("all")) {
            bridge.activity.sendBroadcast(new Intent("com.evberex.wine.close_webview"));
        } else {
            bridge.activity.finish();
        }
    }
}
