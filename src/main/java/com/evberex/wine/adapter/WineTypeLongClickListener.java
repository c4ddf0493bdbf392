/*
 * Forwards a long press on a wine type row to the adapter's listener with the item and position
 * captured at bind.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineTypeBean;

/**
 * Wine type long click listener
 */
class WineTypeLongClickListener implements View.OnLongClickListener {

    final WineTypeAdapter adapter;
    final WineTypeBean item;
    final int position;

    WineTypeLongClickListener(WineTypeAdapter adapter, WineTypeBean wineTypeBean, int i) {
        this.adapter = adapter;
        this.item = wineTypeBean;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.listener.onItemLongClick(view, this.item, this.position);
        // false leaves the long press unconsumed, so a click can still fire on release.
        return false;
    }
}
