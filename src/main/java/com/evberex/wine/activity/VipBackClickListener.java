/*
 * Back button on the VIP screen; it does the same as the system back key through onBackPressed.
 */
package com.evberex.wine.activity;

import android.view.View;

class VipBackClickListener implements View.OnClickListener {
    final VIPActivity activity;

    VipBackClickListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
