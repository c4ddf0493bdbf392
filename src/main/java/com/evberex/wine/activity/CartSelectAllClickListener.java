/*
 * Forwards a tap on the select-all area to selectAllCheckBox.performClick, so the checkbox toggles
 * and runs its own click handling.
 */
package com.evberex.wine.activity;

import android.view.View;

class CartSelectAllClickListener implements View.OnClickListener {
    final CartActivity activity;

    CartSelectAllClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectAllCheckBox.performClick();
    }
}
