/*
 * Handles a tap on the account page's message entry. It records an analytics event, then opens the
 * message screen for a logged-in user or the login screen otherwise.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class AccountMessageClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AccountMessageClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_Account_Message", "账户页我的消息");
        if (activity.currentUser.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MessageActivity.class));
        } else {
            // Login is started for a result with request code 999, which identifies this return in
            // onActivityResult.
            activity.startActivityForResult(
                    new Intent(activity, LoginActivity.class), 999);
        }
    }

};
