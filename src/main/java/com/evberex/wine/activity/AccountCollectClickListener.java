/*
 * Click handler for the account page's collection entry. It records an event through the activity,
 * then opens the collection list for a logged-in user or the login screen otherwise.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class AccountCollectClickListener implements View.OnClickListener {

    private final AccountActivity activity;

    AccountCollectClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_Account_Collect", "账户页我的收藏");
        if (activity.currentUser.isLoggedIn()) {
            activity.startActivity(new Intent(activity, CollectActivity.class));
        } else {
            // The login screen is started for a result with request code 999, so the activity's
            // result handler has to match that same code.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 999);
        }
    }
}
