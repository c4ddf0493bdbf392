/*
 * Holds the title TextView of a sticky section header in the points list. The view is looked up
 * once, so IntegralAdapter.bindHeaderHolder can set its month label.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.R;

class IntegralHeaderViewHolder extends RecyclerView.ViewHolder {
    final IntegralAdapter adapter;
    TextView titleView;
    public IntegralHeaderViewHolder(IntegralAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.tvIntegralHeaderTitle);
    }
}
