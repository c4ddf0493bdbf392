/*
 * Delivers the signature result object to the bridge callback when run on the UI thread. This is
 * the JSON built by SignatureBridge, not a plain true.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;

import org.json.JSONObject;

class SignatureCallbackRunnable implements Runnable {

    final SignatureBridge bridge;
    final BridgeCallback callback;
    final JSONObject result;

    SignatureCallbackRunnable(SignatureBridge signaturebridge, BridgeCallback bridgecallback, JSONObject jsonobject) {
        bridge = signaturebridge;
        callback = bridgecallback;
        result = jsonobject;
    }

    @Override
    public void run() {
        callback.callback(result);
    }
}
