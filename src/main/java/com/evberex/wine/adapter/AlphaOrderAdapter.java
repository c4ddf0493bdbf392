/*
 * Binds alphabetically sorted items to a RecyclerView with sticky letter headers. Items whose sort
 * letters share the same uppercased first character get the same header id, so the header
 * decoration groups them. findPositionByLetter gives the first index for a letter picked in the
 * index bar. Each row shows an image, names and info text, plus a toggle that expands or collapses
 * the info when its recorded line count is above three.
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
import com.evberex.wine.model.SortedItem;
import com.evberex.wine.util.DataManager;

import java.util.List;

public class AlphaOrderAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    /**
     * The list as passed in, not copied here; header ids and row positions index straight into it,
     * so the caller must keep it sorted.
     */
    List<SortedItem> items;

    private Context context;

    private DataManager session;

    /**
     * When null, rows are bound without click or long-click handlers, so it must be set before
     * binding to take effect.
     */
    public OrderItemListener listener;

    public void setOnItemClickListener(OrderItemListener listener) {
        this.listener = listener;
    }

    public AlphaOrderAdapter(Context context, List<SortedItem> items) {
        this.context = context;
        this.items = items;
        session = DataManager.getInstance();
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the code of the uppercased first character. For example, "b" and "Bx"
        // both give 66, so both items fall under one header.
        return (long) items.get(i).getSortLetters().toUpperCase().charAt(0);
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder fa, int i) {
        bindHeader((AlphaHeaderHolder) fa, i);
    }

    public AlphaHeaderHolder createHeaderHolder(ViewGroup parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.header_alpha_order, parent, false);
        AlphaHeaderHolder holder = new AlphaHeaderHolder(this, root);
        return holder;
    }

    public void bindHeader(AlphaHeaderHolder holder, int i) {
        TextView header = (TextView) holder.itemView.findViewById(R.id.tvAlphaOrderHeader);
        // The header shows the item's sort letters as stored, not uppercased.
        header.setText(items.get(i).getSortLetters());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemHolder(parent, i);
    }

    public AlphaListHolder createItemHolder(ViewGroup parent, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_alpha_order, parent, false);
        AlphaListHolder holder = new AlphaListHolder(this, root);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder fa, int position) {
        bindItem((AlphaListHolder) fa, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(AlphaListHolder holder, int position) {
        SortedItem item = items.get(position);
        holder.image.setImageURI(Uri.parse(item.getImg()));
        holder.image.setAspectRatio(1.53f);
        holder.enTitle.setText(item.getEnglishName());
        holder.title.setText(item.getCaption());
        // The line limit is reset on every bind because holders are recycled; the expanded branch
        // below raises it.
        holder.info.setMaxLines(3);
        holder.info.setText(item.getInfo());

        holder.status.setOnClickListener(new AlphaSelectClickListener(this, holder, position));
        // getPosition holds the info's line count, which AlphaOrderLayoutListener sets from the
        // measured text. At three lines or fewer the text fits the limit and the toggle is hidden.
        // At five lines the toggle shows, labelled and sized by isInfoSpread.
        if (item.getPosition() <= 3) {
            holder.status.setVisibility(View.GONE);
        } else {
            holder.status.setVisibility(View.VISIBLE);
            if (item.isInfoSpread()) {
                holder.status.setText(context.getString(R.string.alpha_draw));
                holder.info.setMaxLines(100);
                holder.info.setSingleLine(false);
            } else {
                holder.status.setText(context.getString(R.string.alpha_spread));
                holder.info.setMaxLines(3);
            }
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(new ReasonClickListener(this, item, position));
            holder.itemView.setOnLongClickListener(new AlphaLongClickListener(this, item, position));
        }
    }


    /**
     * Linear scan that returns the first index whose uppercased first sort character equals
     * letter, or -1; callers must pass an uppercase character code.
     */
    public int findPositionByLetter(int letter) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSortLetters().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

}
