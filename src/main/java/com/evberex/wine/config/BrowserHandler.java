/*
 * Handles the "/browser" route by opening WebviewActivity with the request's "url" parameter,
 * copying in any request extras, and starting it from the application.
 */
package com.evberex.wine.config;

import android.content.Intent;
import android.util.Log;

import com.evberex.wine.activity.WebviewActivity;

class BrowserHandler extends RouteHandler {
    final AppConfig app;

    BrowserHandler(AppConfig app) {
        this.app = app;
    }

    @Override
    public void handle(RouteRequest routeRequest) {
        String url = (String) routeRequest.getParams().get("url");
        Intent intent = new Intent(routeRequest.getContext(), WebviewActivity.class);
        // The application context, not an activity, starts the intent, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        if (routeRequest.getExtras() != null) {
            // Extras are added after "url", so an extras entry also keyed "url" replaces the
            // parameter value.
            intent.putExtras(routeRequest.getExtras());
            Log.d("max", routeRequest.getExtras().toString());
        }
        app.startActivity(intent);
    }
}
