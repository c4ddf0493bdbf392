/*
 * Caches the views of one recommended-wine row, found by id once per holder.
 * RecommendAdapter.bindHolder can then set the image, names, price and line visibility and attach
 * the row and delete listeners on each rebind.
 */
package com.evberex.wine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.R;

class RecommendViewHolder extends RecyclerView.ViewHolder {
    final RecommendAdapter adapter;
    View lineView;
    TextView statusView;
    /**
     * Fresco image view that loads the wine image from a Uri.
     */
    SimpleDraweeView iconView;
    TextView cnNameView;
    TextView enNameView;
    TextView priceView;
    /**
     * Tapping this view removes the row through RecommendRemoveClickListener.
     */
    TextView delView;

    public RecommendViewHolder(RecommendAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        lineView = itemView.findViewById(R.id.line);
        statusView = (TextView) itemView.findViewById(R.id.tvGoodStatus);
        iconView = (SimpleDraweeView) itemView.findViewById(R.id.sdvWineItemIcon);
        cnNameView = (TextView) itemView.findViewById(R.id.tvWineItemCName);
        enNameView = (TextView) itemView.findViewById(R.id.tvWineItemEName);
        priceView = (TextView) itemView.findViewById(R.id.tvWineItemPrice);
        delView = (TextView) itemView.findViewById(R.id.tvDelRecommend);
    }
}
