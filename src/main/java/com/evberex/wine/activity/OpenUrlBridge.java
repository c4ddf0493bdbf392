/*
 * Handles an open-url call by starting a new web view activity, with an added intent flag, for the
 * payload's "url". An empty or missing url starts nothing, but the callback still gets true on the
 * UI thread.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.util.Log;

import com.evberex.wine.util.StringUtils;
import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

import org.json.JSONObject;

class OpenUrlBridge implements BridgeHandler {

    final WebviewActivity activity;

    OpenUrlBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        // optString gives an empty string for a missing url, which the isEmpty check below
        // rejects.
        obj = ((JSONObject) obj).optString("url");
        Log.i("WebJS", (new StringBuilder()).append("open url : ").append(((String) (obj))).toString());
        if (!StringUtils.isEmpty(((String) (obj)))) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.addFlags(0x10000000);
            intent.putExtra("url", ((String) (obj)));
            activity.startActivity(intent);
        }
        activity.runOnUiThread(new OpenUrlCallbackRunnable(this, bridgecallback));
    }
}
