/*
 * Bridge handler that opens the wine evaluation screen for a result when the page calls it. It
 * answers the page true right away, without waiting for that screen to return.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.util.Log;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

class ExpertCommentHandler implements BridgeHandler {
    final WebviewActivity activity;

    ExpertCommentHandler(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, BridgeCallback bridgeCallback) {
        Log.d("WebJS","expertComment");
        Intent intent = new Intent(activity, WineEvaluateActivity.class);
        // Results return under request code 9999, separate from the 999 used by ChooseWineHandler.
        activity.startActivityForResult(intent, 9999);
        bridgeCallback.callback(true);
    }
}
