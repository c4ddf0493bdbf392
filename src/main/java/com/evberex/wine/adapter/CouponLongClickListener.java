/*
 * Row long-click handler that forwards the view, the coupon and its position to the adapter's
 * listener.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.CouponBean;

class CouponLongClickListener implements View.OnLongClickListener {

    final CouponAdapter adapter;
    final CouponBean coupon;
    final int position;

    CouponLongClickListener(CouponAdapter adapter, CouponBean coupon, int position) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(v, coupon, position);
        // Returning false marks the long press as unhandled, so on release the view can still fire
        // its click handler too.
        return false;
    }

}
