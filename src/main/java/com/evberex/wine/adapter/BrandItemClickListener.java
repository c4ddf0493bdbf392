/*
 * Forwards a tap on a brand row to the adapter's listener, passing the brand and position captured
 * when the row was bound.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.BrandOrderBean;

class BrandItemClickListener implements View.OnClickListener {
    final BrandOrderAdapter adapter;
    final BrandOrderBean brand;
    final int position;

    BrandItemClickListener(BrandOrderAdapter adapter, BrandOrderBean brand, int position) {
        super();
        this.adapter = adapter;
        this.brand = brand;
        this.position = position;
    }

    public void onClick(View view) {
        adapter.listener.onItemClick(view, brand, position);
    }
}
