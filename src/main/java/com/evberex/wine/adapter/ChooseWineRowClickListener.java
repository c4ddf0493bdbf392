/*
 * Forwards a tap on a container to its first child, which ChooseWineHolder expects to be the
 * checkbox.
 */
package com.evberex.wine.adapter;

import android.view.View;
import android.view.ViewGroup;

class ChooseWineRowClickListener implements View.OnClickListener {
    final BatchShareWineAdapter adapter;

    ChooseWineRowClickListener(BatchShareWineAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view) {
        ((ViewGroup) view).getChildAt(0).performClick();
    }
}
