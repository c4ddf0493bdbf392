/*
 * Lists wine countries as images in a RecyclerView. Each row's holder caches the image view.
 * Binding loads the item's image URI at a fixed aspect ratio. Only if a WineCountryListener is
 * already set does it attach click and long-click listeners, which report the item and its
 * position back through that listener.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.R;
import com.evberex.wine.model.WineCountryBean;

import java.util.List;

/**
 * The adapter of wine countries
 */
public class WineCountryAdapter extends RecyclerView.Adapter {

    /**
     * The wine country listener
     */
    public WineCountryListener listener;
    private List<WineCountryBean> items;
    private Context context;

    /**
     * The int is the view type, ignored because every row uses one layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindCountry((WineCountryHolder) holder, position);
    }

    public void setItemListener(WineCountryListener listener) {
        this.listener = listener;
    }

    public WineCountryAdapter(Context context, List<WineCountryBean> items) {
        this.context = context;
        this.items = items;
    }

    public WineCountryHolder createHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_wine_country, parent, false);
        return new WineCountryHolder(this, view);
    }

    public void bindCountry(WineCountryHolder holder, int position) {
        WineCountryBean item = this.items.get(position);
        holder.image.setImageURI(Uri.parse(item.getImg()));
        holder.image.setAspectRatio(2.23F);

        // Without a listener no click handlers are attached, so rows bound before setItemListener
        // stay untappable until they are rebound.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new WineCountryClickListener(this, item, position));
            holder.itemView.setOnLongClickListener(new WineCountryLongClickListener(this, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
