/*
 * Forwards a long press on a brand row to the adapter's listener, with the brand and position
 * captured when the row was bound.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.BrandOrderBean;

class BrandItemLongClickListener implements View.OnLongClickListener {
    final BrandOrderAdapter adapter;
    final BrandOrderBean brand;
    final int position;

    BrandItemLongClickListener(BrandOrderAdapter adapter, BrandOrderBean brand, int position) {
        super();
        this.adapter = adapter;
        this.brand = brand;
        this.position = position;
    }

    public boolean onLongClick(View view) {
        adapter.listener.onItemLongClick(view, brand, position);
        // Returning false leaves the long press unconsumed, so a normal click can also follow when
        // the finger lifts.
        return false;
    }
}
