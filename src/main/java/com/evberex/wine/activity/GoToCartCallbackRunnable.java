/*
 * Answers a goToCart bridge call with true when run. GoToCartBridge posts it to the UI thread.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;

class GoToCartCallbackRunnable implements Runnable {

    final GoToCartBridge bridge;
    final BridgeCallback callback;

    GoToCartCallbackRunnable(GoToCartBridge gotocartbridge, BridgeCallback bridgecallback) {
        bridge = gotocartbridge;
        callback = bridgecallback;
    }

    @Override
    public void run() {
        callback.callback(true);
    }
}
