/*
 * Holds one sticky letter header view for BrandOrderAdapter; its title view is found here, though
 * binding looks it up again through itemView.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.R;

class BrandHeaderHolder extends RecyclerView.ViewHolder {
    private TextView title;
    final BrandOrderAdapter adapter;

    public BrandHeaderHolder(BrandOrderAdapter adapter, View headerView) {
        super(headerView);
        this.adapter = adapter;
        this.title = (TextView) headerView.findViewById(R.id.tvAlphaOrderHeader);
    }
}
