/*
 * Forwards a tap to the listener held by AlphaOrderAdapter. It passes the tapped view, the
 * SortedItem and the position fixed when this listener was created.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.SortedItem;

class ReasonClickListener implements View.OnClickListener {
    final AlphaOrderAdapter adapter;
    final SortedItem item;
    final int position;

    ReasonClickListener(AlphaOrderAdapter adapter, SortedItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view, item, position);
    }
}
