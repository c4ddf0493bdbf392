/*
 * Shows the wines chosen for a recommendation. Each row has an image, both name fields, the sale
 * price with a currency suffix, and a remove button. Row taps and remove taps go to listener
 * objects that keep the row position. RecommendRemoveClickListener edits the wines list in place.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;

import java.util.List;

public class RecommendAdapter extends XRefreshAdapter<RecommendViewHolder> {
    /**
     * Must be set before any remove button is tapped, since RecommendRemoveClickListener calls it
     * without a null check.
     */
    public RecommendListener listener;
    Context context;
    List<ChooseWineBean> wines;

    public RecommendAdapter(Context context, List<ChooseWineBean> wines) {
        this.context = context;
        this.wines = wines;
    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    @Override
    public RecommendViewHolder createHolder(View itemView) {
        return new RecommendViewHolder(this, itemView);
    }

    @Override
    public RecommendViewHolder inflateHolder(ViewGroup parent, int position, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wine_recommend_layout, parent, false);
        return createHolder(view);
    }

    @Override
    public void bindHolder(RecommendViewHolder holder, int position, boolean isItem) {
        ChooseWineBean wine = wines.get(position);

        holder.iconView.setImageURI(Uri.parse(wine.getImg()));

        holder.cnNameView.setText(wine.getCnName());
        holder.enNameView.setText(wine.getEnName());
        holder.priceView.setText(wine.getSalePrice() + context.getResources().getString(R.string.yuan));

        // New listeners are made on every bind, so each one holds the row's current position.
        holder.delView.setOnClickListener(new RecommendRemoveClickListener(this, position));
        holder.itemView.setOnClickListener(new RecommendWineClickListener(this, position));

        // Hidden with GONE on the last row and restored on the others because holders are reused.
        if(position == wines.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return wines.size();
    }
}
