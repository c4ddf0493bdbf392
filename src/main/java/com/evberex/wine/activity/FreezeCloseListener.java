/*
 * Click handler that closes the freeze screen by finishing its activity.
 */
package com.evberex.wine.activity;

import android.view.View;

class FreezeCloseListener implements View.OnClickListener {

    private final FreezeActivity activity;

    FreezeCloseListener(FreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
