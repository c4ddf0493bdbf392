/*
 * Click handler that returns to MainActivity. CLEAR_TOP closes the screens above an existing
 * MainActivity instead of stacking a new one on top of them.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class FreezeMainClickListener implements View.OnClickListener {

    private final FreezeActivity activity;

    FreezeMainClickListener(FreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
