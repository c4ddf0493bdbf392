/*
 * Forwards a long press to the adapter's WineActionListener with the wine at the bound position,
 * looked up when the press happens.
 */
package com.evberex.wine.adapter;

import android.view.View;

class ShowWineLongClickListener implements View.OnLongClickListener {
    final ShowWineAdapter adapter;
    final ShowWineViewHolder holder;
    final int position;

    ShowWineLongClickListener(ShowWineAdapter adapter, ShowWineViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.listener.onItemLongClick(holder.itemView, adapter.wines.get(position), position);
        // Returning false marks the long press as not consumed.
        return false;
    }
}
