/*
 * Shows recommendation reasons in a refreshable list. Each row takes the avatar, nickname, title
 * and info text from one RecommendReason, and the separator line is removed on the last row.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.RecommendReason;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;

import java.util.List;

public class ReasonAdapter extends XRefreshAdapter<ReasonViewHolder> {
    private List<RecommendReason> reasons;
    private Context context;

    public ReasonAdapter(Context context, List<RecommendReason> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public ReasonViewHolder createHolder(View itemView) {
        return new ReasonViewHolder(this, itemView);
    }

    @Override
    public ReasonViewHolder inflateHolder(ViewGroup parent, int position, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reason_layout, parent, false);
        return createHolder(view);
    }

    @Override
    public void bindHolder(ReasonViewHolder holder, int position, boolean isItem) {
        RecommendReason reason = reasons.get(position);

        holder.iconView.setImageURI(Uri.parse(reason.getHeaderUrl()));
        holder.rankView.setText(reason.getNickName());
        holder.reasonView.setText(reason.getTitle());
        holder.descView.setText(reason.getInfo());

        if(position == reasons.size() - 1) {
            // GONE removes the last separator along with its space. Every other row sets it back
            // to VISIBLE because holders are reused.
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // The count comes straight from the backing list, so changes to that list show only after
        // the adapter is notified.
        return reasons.size();
    }
}
