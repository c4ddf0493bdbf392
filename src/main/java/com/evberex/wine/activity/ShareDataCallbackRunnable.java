/*
 * Answers a setShareData bridge call with true when run. ShareDataStoreBridge posts it to the UI
 * thread after storing the payload.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;

class ShareDataCallbackRunnable implements Runnable {

    final ShareDataStoreBridge bridge;
    final BridgeCallback callback;

    ShareDataCallbackRunnable(ShareDataStoreBridge sharedatastorebridge, BridgeCallback bridgecallback) {
        bridge = sharedatastorebridge;
        callback = bridgecallback;
    }

    @Override
    public void run() {
        callback.callback(true);
    }
}
