/*
 * Callback for taps and long presses on variety rows, receiving the view, its bean and its
 * position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.VarietyOrderBean;

/**
 * Variety order item listener
 */
public interface VarietyOrderListener {
    void onItemClick(View view, VarietyOrderBean varietyOrderBean, int i);

    void onItemLongClick(View view, VarietyOrderBean varietyOrderBean, int i);
}
