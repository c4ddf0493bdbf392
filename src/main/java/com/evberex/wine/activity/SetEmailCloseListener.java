/*
 * Closes SetEmailActivity when the bound view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

class SetEmailCloseListener implements View.OnClickListener {

    private final SetEmailActivity activity;

    SetEmailCloseListener(final SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
