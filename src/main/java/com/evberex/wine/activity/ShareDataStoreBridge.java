/*
 * Stores the setShareData payload on the activity as shareData, replacing any earlier one. It then
 * answers the callback with true on the UI thread. WebviewShareMenuListener later reads this
 * stored object when the share item is tapped.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

import org.json.JSONObject;

class ShareDataStoreBridge implements BridgeHandler {

    final WebviewActivity activity;

    ShareDataStoreBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        Log.i("WebJS", (new StringBuilder()).append("setShareData ").append(obj).toString());
        activity.shareData = (JSONObject) obj;
        activity.runOnUiThread(new ShareDataCallbackRunnable(this, bridgecallback));
    }
}
