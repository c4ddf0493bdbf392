/*
 * Carries what a RouteHandler receives: the router that made the request, the path parameters as a
 * string map, an optional Bundle of extras, and the Context used to build intents.
 */
package com.evberex.wine.config;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public class RouteRequest {

    final AppRouter router;
    Map<String, String> params;
    Bundle extras;
    Context context;

    /**
     * The raw Map is stored by plain assignment as Map<String, String>, so later changes by the
     * caller show through.
     */
    public RouteRequest(AppRouter router, Map params, Bundle extras, Context context) {
        this.router = router;
        this.params = params;
        this.extras = extras;
        this.context = context;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Context getContext() {
        return context;
    }
}
