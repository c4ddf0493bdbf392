/*
 * Listens for app broadcasts and forwards them to the account screen. Login, logout and
 * profile-change actions reload the user info, and the message-dot action only refreshes the
 * message indicator.
 */
package com.evberex.wine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AccountReceiver extends BroadcastReceiver {

    final AccountActivity account;

    AccountReceiver(AccountActivity account) {
        this.account = account;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action not listed here is ignored.
        switch (intent.getAction()) {
            case "com.evberex.wine.user_logined":
            case "com.evberex.wine.user_logout":
            case "com.evberex.wine.profile_changed":
                account.refreshUserInfo();
                break;
            case "com.evberex.wine.update_message_dot":
                account.refreshMessageDot();
                break;
        }
    }

}
