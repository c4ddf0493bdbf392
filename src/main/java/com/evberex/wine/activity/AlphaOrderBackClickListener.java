/*
 * Click handler that closes the alphabetical ordering screen by finishing its activity on any
 * click.
 */
package com.evberex.wine.activity;

import android.view.View;

class AlphaOrderBackClickListener implements View.OnClickListener {

    final AlphaOrderActivity activity;

    AlphaOrderBackClickListener(AlphaOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
