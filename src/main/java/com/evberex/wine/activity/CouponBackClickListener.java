/*
 * Back button on the coupon screen; it closes the activity directly with finish rather than going
 * through onBackPressed.
 */
package com.evberex.wine.activity;

import android.view.View;

class CouponBackClickListener implements View.OnClickListener {

    final CouponActivity activity;

    CouponBackClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

};
