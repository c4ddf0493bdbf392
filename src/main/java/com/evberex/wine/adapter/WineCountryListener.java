/*
 * Callback for taps and long presses on country rows, receiving the view, its bean and its
 * position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineCountryBean;

/**
 * The wine country item callback listener
 */
public interface WineCountryListener {
    void onItemClick(View view, WineCountryBean wineCountryBean, int i);

    void onItemLongClick(View view, WineCountryBean wineCountryBean, int i);
}
