/*
 * Unchecked exception with only a message, separate from RouteException.
 */
package com.evberex.wine.config;

public class RouterException extends RuntimeException {
    public RouterException(String message) {
        super(message);
    }
}
