/*
 * Installed by SwipeMenuListView.setAdapter around the caller's adapter. getView reuses a recycled
 * SwipeMenuLayout, handing its content view back to the wrapped adapter as convertView. Otherwise
 * it builds a new layout whose menu the list's MenuCreator fills. Either way it stores the row's
 * new position and closes the row. All other calls go straight to the wrapped adapter.
 */
package com.evberex.wine.view.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps each row of the list's adapter in a SwipeMenuLayout; everything else is the wrapped
 * adapter's (including its observers, so its notifyDataSetChanged reaches the list).
 */
class SwipeMenuAdapter implements WrapperListAdapter {
    final ListAdapter adapter;
    final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled row keeps the menu it was built with. MenuCreator runs only for new layouts
        // and is never told the position, so the menu does not depend on which item the row shows.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // The wrapped adapter may reuse the content view or return a new one; setContentView
            // swaps children only in the second case.
            layout.setContentView(adapter.getView(position, layout.contentView, parent));
        } else {
            SwipeMenu menu = new SwipeMenu();
            if (listView.menuCreator != null) {
                listView.menuCreator.createMenu(menu);
            }
            layout = new SwipeMenuLayout(adapter.getView(position, null, parent), menu, listView);
        }
        // onMenuItemTap reports this field as the tapped row, so it must be refreshed on every
        // bind, including reuse.
        layout.position = position;
        // A row shown for another item starts closed.
        listView.closeMenu(layout);
        return layout;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // View types are the wrapped adapter's, so ListView recycles a layout only between rows of
        // the same type, and the content view handed back matches that type.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
