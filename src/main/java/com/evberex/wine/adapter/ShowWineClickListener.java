/*
 * Forwards a row tap to the adapter's WineActionListener. It passes the holder's item view and the
 * wine at the position captured when the row was bound.
 */
package com.evberex.wine.adapter;

import android.view.View;

class ShowWineClickListener implements View.OnClickListener {
    final ShowWineAdapter adapter;
    final ShowWineViewHolder holder;
    final int position;

    ShowWineClickListener(ShowWineAdapter adapter, ShowWineViewHolder holder, int index) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(holder.itemView, adapter.wines.get(position), position);
    }
}
