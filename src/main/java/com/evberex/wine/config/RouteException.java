/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.evberex.wine.config;

public class RouteException extends RuntimeException {
    public RouteException(String message) {
        super(message);
    }
}
