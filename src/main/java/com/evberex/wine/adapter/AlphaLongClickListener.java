/*
 * Forwards a long press on an alphabetical row to the adapter's item listener, with the item and
 * position captured at construction.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.SortedItem;

/**
 * Alpha order item long click listener
 */
class AlphaLongClickListener implements View.OnLongClickListener {

    final AlphaOrderAdapter adapter;
    final SortedItem item;
    final int position;

    AlphaLongClickListener(AlphaOrderAdapter adapter, SortedItem item, int i) {
        this.adapter = adapter;
        this.item = item;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.listener.onItemLongClick(view, this.item, this.position);
        // Returning false leaves the long press unconsumed, so a click can still fire on release.
        return false;
    }
}
