/*
 * Handles a share request by passing the untouched payload and callback to ShareDialogRunnable on
 * the UI thread. That runnable reads the type and opens or triggers the share dialog.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

class ShareDataDialogBridge implements BridgeHandler {

    final WebviewActivity activity;

    ShareDataDialogBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        Log.i("WebJS", (new StringBuilder()).append("setShareData ").append(obj).toString());
        activity.runOnUiThread(new ShareDialogRunnable(this, obj, bridgecallback));
    }
}
