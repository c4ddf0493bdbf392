/*
 * Bridge handler that ignores every message and never calls back; WebPageClient passes it to its
 * superclass constructor.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

class NoOpHandler implements BridgeHandler {
    final WebviewActivity activity;

    NoOpHandler(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Object data, BridgeCallback function) {

    }
}
