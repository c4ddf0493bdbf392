/*
 * Click handler that closes the filter screen by finishing its activity.
 */
package com.evberex.wine.activity;

import android.view.View;

class FilterWineCloseListener implements View.OnClickListener {

    private final FilterWineActivity activity;

    FilterWineCloseListener(FilterWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
