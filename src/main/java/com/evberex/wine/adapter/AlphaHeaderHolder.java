/*
 * Caches the header TextView of an alphabetical sticky-header row once per holder, and keeps a
 * back-reference to the owning AlphaOrderAdapter, so binding does not search the view tree again.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.R;

/**
 * Alpha order header holder
 */
class AlphaHeaderHolder extends RecyclerView.ViewHolder {
    final AlphaOrderAdapter adapter;
    private TextView header;

    public AlphaHeaderHolder(AlphaOrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.header = (TextView) view.findViewById(R.id.tvAlphaOrderHeader);
    }
}
