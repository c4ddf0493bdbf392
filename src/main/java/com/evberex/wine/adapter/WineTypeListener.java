/*
 * Callback for taps and long presses on wine type rows, with the view, its bean and its position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineTypeBean;

/**
 * Wine type listener
 */
public interface WineTypeListener {
    void onItemClick(View view, WineTypeBean wineTypeBean, int i);

    void onItemLongClick(View view, WineTypeBean wineTypeBean, int i);
}
