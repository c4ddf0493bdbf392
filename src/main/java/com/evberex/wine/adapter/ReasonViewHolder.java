/*
 * Caches the views of one recommendation-reason row, found by id once per holder.
 * ReasonAdapter.bindHolder can then fill the avatar, nickname, title and info and toggle the
 * separator without repeated lookups.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

class ReasonViewHolder extends RecyclerView.ViewHolder {
    final ReasonAdapter adapter;
    /**
     * Fresco image view that the adapter gives the avatar Uri to load.
     */
    SimpleDraweeView iconView;
    TextView rankView;
    TextView reasonView;
    TextView descView;
    View lineView;

    public ReasonViewHolder(ReasonAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = (SimpleDraweeView) itemView.findViewById(R.id.sdvReasonIcon);
        rankView = (TextView) itemView.findViewById(R.id.tvReasonPersonRank);
        reasonView = (TextView) itemView.findViewById(R.id.tvReason);
        descView = (TextView) itemView.findViewById(R.id.tvReasonDesc);
        lineView = itemView.findViewById(R.id.line);
    }
}
