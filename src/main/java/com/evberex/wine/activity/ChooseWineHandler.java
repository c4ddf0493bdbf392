/*
 * Bridge handler that opens the wine picker screen for a result when the web page asks for it.
 */
package com.evberex.wine.activity;

import android.content.Intent;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

class ChooseWineHandler implements BridgeHandler {
    final WebviewActivity activity;

    ChooseWineHandler(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, BridgeCallback bridgeCallback) {
        Intent intent = new Intent(activity, ChooseWineActivity.class);
        // The picker's result comes back to the activity under request code 999.
        activity.startActivityForResult(intent, 999);
        // The page is answered true at once, before any wine is picked.
        bridgeCallback.callback(true);
    }
}
