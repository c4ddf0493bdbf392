/*
 * Handles the expertScore bridge call by opening the bonus screen and answering the callback with
 * true at once. The payload is not read, and obj is reused to hold the intent.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.util.Log;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

class ExpertScoreBridge implements BridgeHandler {

    final WebviewActivity activity;

    ExpertScoreBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        Log.d("WebJS", "expertScore");
        obj = new Intent(activity, BonusActivity.class);
        activity.startActivity(((Intent) (obj)));
        bridgecallback.callback(true);
    }
}
