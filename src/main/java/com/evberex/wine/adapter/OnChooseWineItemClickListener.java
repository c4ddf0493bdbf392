/*
 * Receives taps on wine rows with the bound wine and position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.ChooseWineBean;

public interface OnChooseWineItemClickListener {
    void onItemClick(View v, ChooseWineBean wine, int position);
}
