/*
 * Answers a payment bridge call with true when run. PaymentBridge posts it to the UI thread just
 * before finishing the activity.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;

class PaymentCallbackRunnable implements Runnable {

    final PaymentBridge bridge;
    final BridgeCallback callback;

    PaymentCallbackRunnable(PaymentBridge paymentbridge, BridgeCallback bridgecallback) {
        bridge = paymentbridge;
        callback = bridgecallback;
    }

    @Override
    public void run() {
        callback.callback(true);
    }
}
