/*
 * Caches the three text views of one reward row, found by id once per holder.
 * RewardDetailAdapter.bindHolder can then set the source, status and bonus text on each rebind
 * without repeated lookups.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.R;

class RewardDetailViewHolder extends RecyclerView.ViewHolder {
    final RewardDetailAdapter adapter;
    TextView sourceView;
    TextView statusView;
    TextView bonusView;

    public RewardDetailViewHolder(RewardDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        sourceView = (TextView) itemView.findViewById(R.id.tvRewardSource);
        statusView = (TextView) itemView.findViewById(R.id.tvRewardStatus);
        bonusView = (TextView) itemView.findViewById(R.id.tvRewardBonous);
    }
}
