/*
 * Closes the VIP club screen by finishing its activity on click, which returns to the screen
 * beneath it.
 */
package com.evberex.wine.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VIPClubActivity activity;

    CloseClickListener(VIPClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
