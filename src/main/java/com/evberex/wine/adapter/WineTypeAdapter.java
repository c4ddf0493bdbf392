/*
 * Lists wine types in a RecyclerView. Each row's holder caches an image and two text views.
 * Binding loads the image at a fixed aspect ratio and shows the caption as title and the getEng
 * value as subtitle. Only if a WineTypeListener is set does it attach click and long-click
 * listeners that report the item and its position.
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
import com.evberex.wine.model.WineTypeBean;

import java.util.List;

/**
 * The adapter of wine types
 */
public class WineTypeAdapter extends RecyclerView.Adapter {

    private List<WineTypeBean> items;
    /**
     * The wine type listener
     */
    WineTypeListener listener;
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
        bindType((WineTypeHolder) holder, position);
    }

    public void setItemListener(WineTypeListener listener) {
        this.listener = listener;
    }

    public WineTypeAdapter(Context context, List<WineTypeBean> items) {
        this.context = context;
        this.items = items;
    }

    public WineTypeHolder createHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_type_wind, parent, false);
        return new WineTypeHolder(this, view);
    }

    public void bindType(WineTypeHolder holder, int position) {
        WineTypeBean item = this.items.get(position);
        holder.image.setImageURI(Uri.parse(item.getImg()));
        holder.image.setAspectRatio(0.9951F);
        holder.title.setText(item.getCaption());
        holder.subtitle.setText(item.getEng());

        // Listeners capture this position at bind; rows bound before setItemListener get no
        // handlers until they are rebound.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new WineTypeClickListener(this, item, position));
            holder.itemView.setOnLongClickListener(new WineTypeLongClickListener(this, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
