/*
 * Routes a click on the back view through UserInfoActivity.onBackPressed, so it behaves like the
 * system back button.
 */
package com.evberex.wine.activity;

import android.view.View;

class UserInfoBackClickListener implements View.OnClickListener {

    private final UserInfoActivity activity;
    UserInfoBackClickListener(final UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
