/*
 * Opens the wine search screen when the activity has a shareWine, then always goes back through
 * onBackPressed.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class FilterResultSearchWineClickListener implements View.OnClickListener {

    final FilterResultActivity activity;

    FilterResultSearchWineClickListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shareWine != null) {
            activity.startActivity(new Intent(activity, SearchWineActivity.class));
        }
        // onBackPressed runs even after SearchWineActivity has been started, so back handling
        // follows every tap.
        activity.onBackPressed();
    }

}
