/*
 * Lists wines to review inside an XRefreshAdapter. Holders come from createHolder, which wraps a
 * view the caller has inflated, or from inflateHolder, which inflates the row layout itself.
 * bindEvaluate fills the names, price and a recommendation badge. It wires the recommend area to
 * RecommendClickListener, and wires row taps only when a WineEvaluateListener is set.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.WineEvaluateBean;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;

import java.util.List;

/**
 * The adapter of wine evaluates
 */
public class WineEvaluateAdapter extends XRefreshAdapter {

    Context context;
    /**
     * The wine evaluate item listener
     */
    WineEvaluateListener listener;
    private List<WineEvaluateBean> items;

    @Override
    public void bindHolder(ViewHolder holder, int position, boolean is_item) {
        bindEvaluate((WineEvaluateHolder) holder, position, is_item);
    }

    @Override
    public ViewHolder createHolder(View view) {
        return createHolderFromView(view);
    }

    public void setListener(WineEvaluateListener listener) {
        this.listener = listener;
    }

    public WineEvaluateAdapter(Context context, List<WineEvaluateBean> items) {
        this.context = context;
        this.items = items;
    }

    public WineEvaluateHolder createHolderFromView(View view) {
        return new WineEvaluateHolder(this, view);
    }

    public WineEvaluateHolder inflateHolder(ViewGroup parent, int position, boolean is_item) {
        return createHolderFromView(LayoutInflater.from(this.context).inflate(R.layout.item_wine_evaluate_layout, parent, false));
    }

    public void bindEvaluate(WineEvaluateHolder holder, int position, boolean is_item) {
        WineEvaluateBean item = this.items.get(position);
        holder.image.setImageURI(Uri.parse(item.getImg()));
        holder.cName.setText(item.getCnName());
        holder.eName.setText(item.getEnName());
        // The price text is the sale price followed by the currency string resource.
        holder.price.setText(item.getSalePrice() + this.context.getResources().getString(R.string.yuan));

        // Both branches set text and visibility because recycled holders carry over the previous
        // item's badge; a count of 3 shows the badge, 0 hides it.
        if (item.getCount() > 0) {
            holder.recommendBadge.setText(item.getCount() + "人推荐");
            holder.recommendBadge.setVisibility(View.VISIBLE);
        } else {
            holder.recommendBadge.setText("");
            holder.recommendBadge.setVisibility(View.GONE);
        }

        holder.recommendBadge.bringToFront();
        // Alpha 165 of 255 leaves the badge background about 65% opaque.
        holder.recommendBadge.getBackground().setAlpha(165);
        // The recommend area is wired on every bind, whether or not a listener is set.
        holder.recommendLayout.setOnClickListener(new RecommendClickListener(this, item));

        if (this.listener != null) {
            holder.itemView.setOnClickListener(new WineEvaluateClickListener(this, item, position));
        }
    }

    @Override
    public int getAdapterItemCount() {
        return this.items.size();
    }
}
