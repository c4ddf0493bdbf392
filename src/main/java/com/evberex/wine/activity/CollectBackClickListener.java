/*
 * Back button handler that finishes CollectActivity.
 */
package com.evberex.wine.activity;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener {
    final CollectActivity activity;

    CollectBackClickListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
