/*
 * Confirm button: saves the crop, which may report OK through ResultListener, then finishes either
 * way, leaving the cancel result if nothing was saved.
 */
package com.evberex.wine.view.crop;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final CropActivity activity;

    SelectClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropView.saveCrop();
        activity.finish();
    }
}
