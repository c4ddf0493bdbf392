/*
 * Forwards a card long press to the adapter's item listener with the item at the bound position.
 */
package com.evberex.wine.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener{
    final HomeWineAdapter adapter;
    final ShowWineHolder holder;
    final int position;
    ItemLongClickListener(HomeWineAdapter adapter, ShowWineHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
        adapter.itemListener.onItemLongClick(holder.itemView, adapter.wines.get(position), position);
        // Returning false leaves the event unconsumed, so the click listener can still fire on
        // release.
        return false;
    }
}
