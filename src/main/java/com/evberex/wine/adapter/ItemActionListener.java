/*
 * Callback contract for a tap or long press on a coupon row, passing the tapped view, its coupon
 * and its position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.CouponBean;

public interface ItemActionListener {
    /**
     * 优惠券点击
     */
    void onItemClick(View view, CouponBean couponBean, int position);

    /**
     * 优惠券长按
     */
    void onItemLongClick(View view, CouponBean couponBean, int position);
}
