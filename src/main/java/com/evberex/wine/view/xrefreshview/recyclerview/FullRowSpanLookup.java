/*
 * Span lookup that XRefreshAdapter installs on a grid: header and footer positions take all spans
 * (e.g. 3 in a 3-column grid), and every item takes one.
 */
package com.evberex.wine.view.xrefreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;

class FullRowSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final XRefreshAdapter adapter;
    final GridLayoutManager manager;

    FullRowSpanLookup(XRefreshAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isFullRow(position) ? manager.getSpanCount() : 1;
    }
}
