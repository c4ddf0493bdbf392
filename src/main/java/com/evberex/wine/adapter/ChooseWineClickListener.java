/*
 * Forwards a row tap to the adapter's itemClickListener with the wine and position captured when
 * the row was bound; later list changes do not update them.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.ChooseWineBean;

class ChooseWineClickListener implements View.OnClickListener {
    final BatchShareWineAdapter adapter;
    final ChooseWineBean wine;
    final int position;

    ChooseWineClickListener(BatchShareWineAdapter adapter, ChooseWineBean wine, int position) {
        super();
        this.adapter = adapter;
        this.wine = wine;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(view, wine, position);
    }
}
