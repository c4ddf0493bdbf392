/*
 * Click handler that opens the invite screen for a logged-in user and otherwise sends the user to
 * the login screen first.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class AccountInviteClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountInviteClickListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.currentUser.isLoggedIn()) {
            this.activity.startActivity(new Intent(this.activity, InviteActivity.class));
        } else {
            // Started for a result under request code 999, so the login outcome comes back to
            // AccountActivity tagged with that code.
            this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 999);
        }
    }
}
