/*
 * Base type for route actions, where each subclass turns a RouteRequest into an activity start.
 */
package com.evberex.wine.config;

public abstract class RouteHandler {

    public abstract void handle(RouteRequest routeRequest);
}
