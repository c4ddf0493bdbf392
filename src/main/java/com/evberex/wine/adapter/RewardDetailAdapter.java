/*
 * Shows reward detail rows in a refreshable list. Each row fills its source, state and bonus text
 * from the RewardBean at the bound position, and the count comes straight from the rewards list.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.RewardBean;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;

import java.util.List;

public class RewardDetailAdapter extends XRefreshAdapter<RewardDetailViewHolder> {
    private List<RewardBean> rewards;
    private Context context;

    public RewardDetailAdapter(Context context, List<RewardBean> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public RewardDetailViewHolder createHolder(View itemView) {
        return new RewardDetailViewHolder(this, itemView);
    }

    @Override
    public RewardDetailViewHolder inflateHolder(ViewGroup parent, int position, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reward_detail_layout, parent, false);
        return createHolder(view);
    }

    @Override
    public void bindHolder(RewardDetailViewHolder holder, int position, boolean isItem) {
        RewardBean reward = rewards.get(position);

        // Every field is set on each bind, so a recycled holder never keeps text from an earlier
        // row.
        holder.sourceView.setText(reward.getSource());
        holder.statusView.setText(reward.getState());
        holder.bonusView.setText(reward.getBonous());
    }

    @Override
    public int getAdapterItemCount() {
        return rewards.size();
    }
}
