/*
 * Handles the "/order/detail" route by passing the "oid" route parameter to UserOrderInfoActivity
 * and starting it as a new task.
 */
package com.evberex.wine.config;

import android.content.Intent;

import com.evberex.wine.activity.UserOrderInfoActivity;

class OrderDetailHandler extends RouteHandler {
    final AppConfig app;

    OrderDetailHandler(AppConfig app) {
        super();
        this.app = app;
    }

    @Override
    public void handle(RouteRequest routeRequest) {

        String id = (String) routeRequest.getParams().get("oid");

        Intent intent = new Intent(routeRequest.getContext(), UserOrderInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The route parameter comes in as "oid" but leaves under the extra key "id".
        intent.putExtra("id", id);
        app.startActivity(intent);
    }
}
