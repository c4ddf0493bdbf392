/*
 * Answers an open-url bridge call with true when run. OpenUrlBridge posts it to the UI thread
 * whether or not a page was opened.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;

class OpenUrlCallbackRunnable implements Runnable {

    final OpenUrlBridge bridge;
    final BridgeCallback callback;

    OpenUrlCallbackRunnable(OpenUrlBridge openurlbridge, BridgeCallback bridgecallback) {
        bridge = openurlbridge;
        callback = bridgecallback;
    }

    @Override
    public void run() {
        callback.callback(true);
    }
}
