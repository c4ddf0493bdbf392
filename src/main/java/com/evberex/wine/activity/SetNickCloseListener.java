/*
 * Closes SetNickActivity when the bound view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

class SetNickCloseListener implements View.OnClickListener {

    private final SetNickActivity activity;

    SetNickCloseListener(final SetNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
