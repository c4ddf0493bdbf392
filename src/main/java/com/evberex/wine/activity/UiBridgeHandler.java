/*
 * Bridge handler that closes web screens. It posts the work to the UI thread, so finishing or
 * broadcasting happens on the main thread, and passes the data object through unchanged.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

class UiBridgeHandler implements BridgeHandler {
    final WebviewActivity activity;

    UiBridgeHandler(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, BridgeCallback bridgeCallback) {
        activity.runOnUiThread(new CloseWebviewRunnable(this, data));
    }
}
