package com.evberex.wine.view.xrefreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.wine.view.xrefreshview.HeaderItemClickListener;
import com.evberex.wine.view.xrefreshview.ShareItemListener;

/**
 * Base of the lists inside an XRefreshView: an optional header view before the items and an
 * optional footer view (the load-more footer) after them. Subclasses work with item positions
 * (0 = first item); header and footer are wrapped by createHolder and never bound.
 */
public abstract class XRefreshAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_HEADER = -100;
    private static final int TYPE_FOOTER = -101;

    private View headerView;
    private View footerView;

    /**
     * Wraps a header or footer view.
     */
    public abstract VH createHolder(View view);

    public abstract VH inflateHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void bindHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /**
     * Inflates the layout as the list's header and returns it.
     */
    public View setHeaderView(int layoutId, RecyclerView recyclerView) {
        headerView = LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, recyclerView, false);
        notifyDataSetChanged();
        return headerView;
    }

    public void setFooterView(View footerView) {
        if (footerView.getLayoutParams() == null) {
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Kept for the callers; the lists take no action from these listeners.
     */
    public void setShareItemListener(ShareItemListener shareItemListener) {
    }

    public void setHeaderItemClickListener(HeaderItemClickListener headerItemClickListener) {
    }

    private int getStart() {
        return headerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getStart() + getAdapterItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getAdapterItemViewType(position - getStart());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return createHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            return createHolder(footerView);
        }
        return inflateHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            bindHolder(holder, position - getStart(), true);
        }
    }

    /**
     * In a grid the header and the footer take a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new FullRowSpanLookup(this, grid));
        }
    }

    boolean isFullRow(int position) {
        int type = getItemViewType(position);
        return type == TYPE_HEADER || type == TYPE_FOOTER;
    }
}
