/*
 * Row click handler that reports the tapped view, the bound wine and its position to the adapter's
 * clickListener; the adapter attaches it only when that listener is set.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.ChooseWineBean;

class WineClickListener implements View.OnClickListener {

    final ChooseWineAdapter owner;
    final ChooseWineBean wine;
    final int position;

    WineClickListener(ChooseWineAdapter owner, ChooseWineBean wine, int position) {
        this.owner = owner;
        this.wine = wine;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.clickListener.onWineClicked(v, wine, position);
    }

}
