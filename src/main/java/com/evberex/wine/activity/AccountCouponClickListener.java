/*
 * Handles the coupon entry on the account page. It logs an analytics event on every tap, then
 * opens CouponActivity for a logged-in user or LoginActivity otherwise.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

/**
 * 功能：账户页 - 我的礼券
 */

class AccountCouponClickListener implements View.OnClickListener {

    private final AccountActivity activity;

    AccountCouponClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_Account_Coupon", "账户页我的礼券");
        if (activity.currentUser.isLoggedIn()) {
            activity.startActivity(new Intent(activity, CouponActivity.class));
        } else {
            // A logged-out user is sent to login as an activity started for a result, so the
            // outcome comes back to the account activity under request code 999.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 999);
        }
    }

}
