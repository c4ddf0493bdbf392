/*
 * Closes SearchWineActivity when the bound view is clicked.
 */
package com.evberex.wine.activity;

import android.view.View;

class SearchWineCloseListener implements View.OnClickListener {

    private final SearchWineActivity activity;

    SearchWineCloseListener(final SearchWineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
