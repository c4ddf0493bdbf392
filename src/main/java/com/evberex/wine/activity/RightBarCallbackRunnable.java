/*
 * Answers a rightBarStyle bridge call with true when run. RightBarStyleBridge posts it to the UI
 * thread after the toolbar menu has been updated or left as it was.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;

class RightBarCallbackRunnable implements Runnable {

    final RightBarStyleBridge bridge;
    final BridgeCallback callback;

    RightBarCallbackRunnable(RightBarStyleBridge rightbarstylebridge, BridgeCallback bridgecallback) {
        bridge = rightbarstylebridge;
        callback = bridgecallback;
    }

    @Override
    public void run() {
        callback.callback(true);
    }
}
