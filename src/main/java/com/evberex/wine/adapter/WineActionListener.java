package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineBean;

/**
 * Callback for taps and long presses on a wine item. The index is the adapter position at bind
 * time.
 */
public interface WineActionListener {
    /**
     * 点击事件
     */
    void onItemClick(View view, WineBean wineBean, int index);

    /**
     * 长按
     */
    void onItemLongClick(View view, WineBean wineBean, int index);
}
