/*
 * Click handler that closes the address screen by finishing its activity, whatever view was
 * clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

class AddressBackClickListener implements View.OnClickListener {

    final AddressActivity activity;

    AddressBackClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
