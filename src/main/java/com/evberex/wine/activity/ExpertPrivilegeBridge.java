/*
 * Handles the expertPrivilege bridge call by opening the expert screen and answering the callback
 * with true straight away. The incoming payload is not read, and the obj variable is reused to
 * hold the intent.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.util.Log;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

class ExpertPrivilegeBridge implements BridgeHandler {

    final WebviewActivity activity;

    ExpertPrivilegeBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        Log.d("WebJS", "expertPrivilege");
        obj = new Intent(activity, ExpertActivity.class);
        activity.startActivity(((Intent) (obj)));
        bridgecallback.callback(true);
    }
}
