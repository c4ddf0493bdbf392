/*
 * Click handler that goes back to MainActivity. setFlags with CLEAR_TOP replaces any flags and
 * closes the screens above an existing MainActivity in the task.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class IntegralMainClickListener implements View.OnClickListener {

    private final IntegralActivity activity;

    IntegralMainClickListener(IntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}
