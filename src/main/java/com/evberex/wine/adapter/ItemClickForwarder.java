/*
 * Forwards a click on a container to its first child through performClick, so a row's check box
 * responds to taps around it.
 */
package com.evberex.wine.adapter;

import android.view.View;
import android.view.ViewGroup;

class ItemClickForwarder implements View.OnClickListener {

    final ChooseWineAdapter adapter;

    ItemClickForwarder(ChooseWineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        View firstChild = ((ViewGroup) v).getChildAt(0);
        firstChild.performClick();
    }

}
