/*
 * Finishes BonusActivity when the attached view is clicked. The clicked view itself is not read.
 */
package com.evberex.wine.activity;

import android.view.View;

class BonusCloseClickListener implements View.OnClickListener {
    final BonusActivity activity;

    BonusCloseClickListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
