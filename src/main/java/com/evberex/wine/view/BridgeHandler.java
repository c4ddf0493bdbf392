package com.evberex.wine.view;

/**
 * Handles one message sent by a web page through the JavaScript bridge. data is the message's
 * JSON value (usually a JSONObject, null when the page sent none).
 */
public interface BridgeHandler {
    void handle(Object data, BridgeCallback callback);
}
