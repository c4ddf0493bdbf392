/*
 * Refresh button on the coupon screen; it asks CouponActivity to load its coupons again through
 * loadCoupons.
 */
package com.evberex.wine.activity;

import android.view.View;

class CouponRefreshClickListener implements View.OnClickListener {

    final CouponActivity activity;

    CouponRefreshClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCoupons();
    }

};
