/*
 * Caches the single image view of a wine country row once per holder, with a back-reference to
 * WineCountryAdapter, so binding only sets the image.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

/**
 * The holder of wine country item
 */
class WineCountryHolder extends RecyclerView.ViewHolder {

    final WineCountryAdapter adapter;
    SimpleDraweeView image;

    public WineCountryHolder(WineCountryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = (SimpleDraweeView) view.findViewById(R.id.sdv_wine_country);
    }
}
