/*
 * Returns from the VIP screen to the main screen.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class GoHomeClickListener implements View.OnClickListener {
    final VIPActivity activity;

    GoHomeClickListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP removes any activities stacked above an existing MainActivity. Finishing this
        // screen as well closes it in either case.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
