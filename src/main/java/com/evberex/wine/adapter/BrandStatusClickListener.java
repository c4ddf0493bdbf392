/*
 * Toggles whether a brand's description is expanded. It flips the flag on the bean at the captured
 * position and rebinds that row, where the line limits are chosen.
 */
package com.evberex.wine.adapter;

import android.view.View;

class BrandStatusClickListener implements View.OnClickListener {
    final BrandOrderAdapter adapter;
    private BrandHolder holder;
    private int position;

    public BrandStatusClickListener(BrandOrderAdapter adapter, BrandHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        // Ignores clicks from any view other than this holder's toggle.
        if (view.getId() != holder.status.getId()) {
            return;
        }
        boolean spread = adapter.brands.get(position).isInfoSpread();
        adapter.brands.get(position).setInfoSpread(!spread);
        adapter.notifyItemChanged(position);
    }
}
