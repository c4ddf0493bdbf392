/*
 * Receives taps and long presses on brand rows, with the bound brand and its position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.BrandOrderBean;

public interface OnBrandItemListener {
    void onItemClick(View v, BrandOrderBean brand, int position);

    void onItemLongClick(View v, BrandOrderBean brand, int position);
}
