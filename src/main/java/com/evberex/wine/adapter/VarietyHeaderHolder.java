/*
 * Wraps a sticky header row for VarietyOrderAdapter; it reuses the alphabetical header layout and
 * text view id, which bindHeader looks up again through itemView.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.R;

/**
 * Variety header holder
 */
class VarietyHeaderHolder extends RecyclerView.ViewHolder {
    final VarietyOrderAdapter adapter;
    private TextView header;

    public VarietyHeaderHolder(VarietyOrderAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.header = (TextView) view.findViewById(R.id.tvAlphaOrderHeader);
    }
}
