/*
 * Forwards a tap on a variety row to the adapter's listener with the item and position captured at
 * bind time; the adapter creates it only when that listener is non-null.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.VarietyOrderBean;

/**
 * Variety order click listener
 */
class VarietyOrderClickListener implements View.OnClickListener {
    final VarietyOrderAdapter adapter;
    final VarietyOrderBean item;
    final int position;

    VarietyOrderClickListener(VarietyOrderAdapter adapter, VarietyOrderBean varietyOrderBean, int i) {
        this.adapter = adapter;
        this.item = varietyOrderBean;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.item, this.position);
    }
}
