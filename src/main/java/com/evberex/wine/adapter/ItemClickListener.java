/*
 * Forwards a card tap to the adapter's item listener with the holder's view, the item at the bound
 * position when the tap happens, and that position.
 */
package com.evberex.wine.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
    final HomeWineAdapter adapter;
    final ShowWineHolder holder;
    final int position;
    ItemClickListener(HomeWineAdapter adapter, ShowWineHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.itemListener.onItemClick(holder.itemView, adapter.wines.get(position), position);
    }
}
