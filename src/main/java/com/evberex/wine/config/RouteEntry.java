/*
 * Holds one router registration: a target activity class or a RouteHandler, plus a string
 * parameter map. Setters exist for the class and the handler. The params field is package-visible
 * and has only a getter here.
 */
package com.evberex.wine.config;

import android.app.Activity;

import java.util.Map;

public class RouteEntry {
    Class<? extends Activity> activityClass;
    RouteHandler handler;
    Map<String, String> params;

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public RouteHandler getHandler() {
        return handler;
    }

    public void setHandler(RouteHandler handler) {
        this.handler = handler;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
