/*
 * Forwards a tap on a wine type row to the adapter's listener with the item and position captured
 * at bind; it is created only when that listener is set.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineTypeBean;

/**
 * Wine type click listener
 */
class WineTypeClickListener implements View.OnClickListener {

    final WineTypeAdapter adapter;
    final WineTypeBean item;
    final int position;

    WineTypeClickListener(WineTypeAdapter adapter, WineTypeBean typeBean, int i) {
        this.adapter = adapter;
        this.item = typeBean;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.item, this.position);
    }
}
