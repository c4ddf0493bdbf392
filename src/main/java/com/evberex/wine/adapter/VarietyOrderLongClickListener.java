/*
 * Forwards a long press on a variety row to the adapter's listener with the item and position
 * captured at bind time.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.VarietyOrderBean;

/**
 * Variety order long click listener
 */
class VarietyOrderLongClickListener implements View.OnLongClickListener {

    final VarietyOrderAdapter adapter;
    final VarietyOrderBean item;
    final int position;

    VarietyOrderLongClickListener(VarietyOrderAdapter adapter, VarietyOrderBean varietyOrderBean, int i) {
        this.adapter = adapter;
        this.item = varietyOrderBean;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.listener.onItemLongClick(view, this.item, this.position);
        // false leaves the long press unconsumed, so a click can still fire on release.
        return false;
    }
}
