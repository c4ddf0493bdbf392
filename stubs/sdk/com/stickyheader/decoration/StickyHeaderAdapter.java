// Stand-in for the sticky-header RecyclerView library's adapter interface (outside library, no
// registry serves it): what an adapter tells StickyHeaderDecoration about its group headers.
// Items with the same header id share one header.
package com.stickyheader.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
