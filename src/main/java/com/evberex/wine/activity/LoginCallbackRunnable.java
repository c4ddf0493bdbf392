/*
 * Answers a login bridge call with true when run. LoginBridge posts it to the UI thread right
 * after starting the login screen.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;

class LoginCallbackRunnable implements Runnable {

    final LoginBridge bridge;
    final BridgeCallback callback;

    LoginCallbackRunnable(LoginBridge loginbridge, BridgeCallback bridgecallback) {
        bridge = loginbridge;
        callback = bridgecallback;
    }

    @Override
    public void run() {
        callback.callback(true);
    }
}
