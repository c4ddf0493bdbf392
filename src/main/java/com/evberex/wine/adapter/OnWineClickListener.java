/*
 * Callback for a tap on a wine row, with the view and the position.
 */
package com.evberex.wine.adapter;

import android.view.View;

import com.evberex.wine.model.ChooseWineBean;

public interface OnWineClickListener {
    void onWineClicked(View view, ChooseWineBean wine, int position);
}
