/*
 * Forwards a tap on a country row to the adapter's listener with the item and position captured at
 * bind; the adapter creates it only when that listener is set.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineCountryBean;

/**
 * Wine country click listener
 */
class WineCountryClickListener implements View.OnClickListener {

    final WineCountryAdapter adapter;
    final WineCountryBean item;
    final int position;

    WineCountryClickListener(WineCountryAdapter adapter, WineCountryBean wineCountryBean, int i) {
        this.adapter = adapter;
        this.item = wineCountryBean;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.item, this.position);
    }
}
