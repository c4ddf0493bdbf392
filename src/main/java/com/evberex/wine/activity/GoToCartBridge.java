/*
 * Handles goToCart based on login state. Logged-in users get the cart screen, with refreshCart set
 * on the activity first, and others get the login screen. Either way the callback is answered with
 * true on the UI thread.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.util.Log;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

class GoToCartBridge implements BridgeHandler {

    final WebviewActivity activity;

    GoToCartBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        Log.i("WebJS", (new StringBuilder()).append("goToCart ").append(obj).toString());
        if (activity.accountManager.readAccount().isLoggedIn()) {
            activity.refreshCart = true;
            activity.startActivity(new Intent(activity, CartActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        // The callback is answered right after the screen starts, not when the user comes back.
        activity.runOnUiThread(new GoToCartCallbackRunnable(this, bridgecallback));
    }
}
