/*
 * Click handler that reloads CollectActivity's collections at once, without the refresh delay.
 */
package com.evberex.wine.activity;

import android.view.View;

class CollectRefreshClickListener implements View.OnClickListener {
    final CollectActivity activity;

    CollectRefreshClickListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadCollects();
    }
}
