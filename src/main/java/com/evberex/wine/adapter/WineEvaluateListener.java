package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.WineEvaluateBean;

/**
 * The wine evaluate item listener
 */
public interface WineEvaluateListener {
    /**
     * i is the position captured when the row was bound.
     */
    void onItemClick(View view, WineEvaluateBean wineEvaluateBean, int i);
}
