package com.evberex.wine.view;

/**
 * Answer of a bridge handler to the page that sent the message. data is a Boolean, a JSONObject or
 * any other JSON value.
 */
public interface BridgeCallback {
    void callback(Object data);
}
