/*
 * Handles login by storing the payload's "back" value in the activity's loginCallBack and opening
 * the login screen for a result with request code 9. The callback gets true on the UI thread
 * without waiting for the login outcome.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.util.Log;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

import org.json.JSONObject;

class LoginBridge implements BridgeHandler {

    final WebviewActivity activity;

    LoginBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        Log.i("WebJS", (new StringBuilder()).append("login ").append(obj).toString());
        obj = (JSONObject) obj;
        // optString yields an empty string when "back" is missing, so loginCallBack is set to
        // non-null text either way.
        activity.loginCallBack = ((JSONObject) (obj)).optString("back");
        obj = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(((Intent) (obj)), 9);
        activity.runOnUiThread(new LoginCallbackRunnable(this, bridgecallback));
    }
}
