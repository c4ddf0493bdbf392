/*
 * Records the back-click event for the evaluation screen, then runs normal back handling.
 */
package com.evberex.wine.activity;

import android.view.View;

class WineEvaluateCancelListener implements View.OnClickListener {
    final WineEvaluateActivity activity;

    WineEvaluateCancelListener(WineEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("110_WineEvaluate_Cancel_Click", "写酒评返回点击");
        activity.onBackPressed();
    }
}
