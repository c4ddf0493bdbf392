/*
 * Click handler for the address screen whose onClick is empty, so clicks do nothing.
 */
package com.evberex.wine.activity;

import android.view.View;

class AddressNoopClickListener implements View.OnClickListener {

    final AddressActivity activity;

    AddressNoopClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
