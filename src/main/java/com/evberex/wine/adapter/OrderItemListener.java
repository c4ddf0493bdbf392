/*
 * Callback for clicks and long presses on a sorted row, given the view, its SortedItem and its
 * position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.SortedItem;

/**
 * The order item listener
 */
public interface OrderItemListener {
    void onItemClick(View view, SortedItem sortedItem, int i);

    void onItemLongClick(View view, SortedItem sortedItem, int i);
}
