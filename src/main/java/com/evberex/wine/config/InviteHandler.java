/*
 * Handles the "/invite" route by opening InviteActivity when AccountManager reports a logged-in
 * account and LoginActivity otherwise, started as a new task from the application.
 */
package com.evberex.wine.config;

import android.content.Intent;

import com.evberex.wine.activity.InviteActivity;
import com.evberex.wine.activity.LoginActivity;
import com.evberex.wine.account.AccountManager;

class InviteHandler extends RouteHandler {
    final AppConfig app;

    InviteHandler(AppConfig app) {
        super();
        this.app = app;
    }

    @Override
    public void handle(RouteRequest routeRequest) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The account is read on every call, so the login state at routing time picks the screen.
        AccountManager accountManager = new AccountManager(routeRequest.getContext());
        if (accountManager.readAccount().isLoggedIn()) {
            intent.setClass(routeRequest.getContext(), InviteActivity.class);
        } else {
            intent.setClass(routeRequest.getContext(), LoginActivity.class);
        }
        app.startActivity(intent);
    }
}
