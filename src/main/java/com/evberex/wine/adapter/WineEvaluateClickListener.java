/*
 * Forwards a tap on an evaluate row to the adapter's listener with the item and position captured
 * at bind; the adapter creates it only when that listener is set.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineEvaluateBean;

/**
 * Wine evaluate click listener
 */
class WineEvaluateClickListener implements View.OnClickListener {

    final WineEvaluateAdapter adapter;
    final WineEvaluateBean item;
    final int position;

    WineEvaluateClickListener(WineEvaluateAdapter adapter, WineEvaluateBean wineEvaluateBean, int i) {
        this.adapter = adapter;
        this.item = wineEvaluateBean;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(view, this.item, this.position);
    }
}
