/*
 * Shows wine varieties in a RecyclerView with sticky letter headers. A row's header id is the
 * upper-cased first character of its sort letters, and the header displays the item's full sort
 * letters. Each row binds an image at a fixed aspect ratio and a title, and gets click and
 * long-click listeners only if a VarietyOrderListener was set before binding. findHeaderPosition
 * scans by the same first-letter key.
 */
package com.evberex.wine.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stickyheader.decoration.StickyHeaderAdapter;
import com.evberex.wine.R;
import com.evberex.wine.model.VarietyOrderBean;

import java.util.List;

/**
 * Variety adapter
 */
public class VarietyOrderAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    /**
     * Variety order item listener
     */
    public VarietyOrderListener listener;
    private List<VarietyOrderBean> items;
    private Context context;

    // header id is the upper-cased first sort letter
    @Override
    public long getHeaderId(int i) {
        // Example: sort letters "b" give 'B', id 66; items whose letters begin with b or B share
        // that id. An empty sort string throws at charAt(0).
        return this.items.get(i).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        bindHeader((VarietyHeaderHolder) holder, position);
    }

    public void setListener(VarietyOrderListener listener) {
        this.listener = listener;
    }

    public VarietyOrderAdapter(Context context, List<VarietyOrderBean> items) {
        this.context = context;
        this.items = items;
    }

    public VarietyHeaderHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.header_alpha_order, parent, false);
        return new VarietyHeaderHolder(this, view);
    }

    /**
     * Shows the full sort letters, not just the first character that the header id uses.
     */
    public void bindHeader(VarietyHeaderHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tvAlphaOrderHeader))
                .setText(this.items.get(position).getSortLetters());
    }

    public VarietyOrderHolder createVarietyHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_variety_order, parent, false);
        return new VarietyOrderHolder(this, view);
    }

    /**
     * The int is the view type; with a single row layout it is passed along and ignored.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createVarietyHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindVariety((VarietyOrderHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindVariety(VarietyOrderHolder holder, int position) {
        VarietyOrderBean item = this.items.get(position);
        holder.image.setImageURI(Uri.parse(item.getImg()));
        holder.image.setAspectRatio(0.99356F);
        holder.title.setText(item.getEng() + " " + item.getCaption());

        // Listeners are created on each bind and capture this position; a listener set after rows
        // are bound reaches them only when they are rebound.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new VarietyOrderClickListener(this, item, position));
            holder.itemView.setOnLongClickListener(new VarietyOrderLongClickListener(this, item, position));
        }
    }

    /**
     * Find header
     *
     * @param ch The char to find
     * @return The position of the first matching item, or -1
     */
    public int findHeaderPosition(int ch) {
        // Linear scan comparing ch with the upper-cased first letter: 'C' (67) finds the first
        // item starting with c or C, while 'c' (99) never matches and gives -1.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getSortLetters().toUpperCase().charAt(0) == ch) {
                return i;
            }
        }
        return -1;
    }
}
