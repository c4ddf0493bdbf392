/*
 * Row click handler that passes the clicked view, the coupon and its bind-time position to the
 * adapter's listener, which is read at click time.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.CouponBean;

class CouponClickListener implements View.OnClickListener {

    final CouponAdapter adapter;
    final CouponBean coupon;
    final int position;

    CouponClickListener(CouponAdapter adapter, CouponBean coupon, int position) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v, coupon, position);
    }

}
