/*
 * Finishes BrandChooseActivity when the attached view is clicked. The clicked view is not read.
 */
package com.evberex.wine.activity;

import android.view.View;

class BrandChooseCloseClickListener implements View.OnClickListener {
    final BrandChooseActivity activity;

    BrandChooseCloseClickListener(BrandChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
