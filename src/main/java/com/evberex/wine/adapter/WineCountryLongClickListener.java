/*
 * Forwards a long press on a country row to the adapter's listener with the item and position
 * captured at bind time.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineCountryBean;

/**
 * Wine country long click listener
 */
class WineCountryLongClickListener implements View.OnLongClickListener {

    final WineCountryAdapter adapter;
    final WineCountryBean item;
    final int position;

    WineCountryLongClickListener(WineCountryAdapter adapter, WineCountryBean wineCountryBean, int i) {
        this.adapter = adapter;
        this.item = wineCountryBean;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.listener.onItemLongClick(view, this.item, this.position);
        // false leaves the long press unconsumed, so a click can still fire on release.
        return false;
    }
}
