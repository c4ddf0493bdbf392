/*
 * Closes the variety chooser screen when tapped by finishing the activity, without setting a
 * result here.
 */
package com.evberex.wine.activity;

import android.view.View;

class VarietiesCloseListener
        implements android.view.View.OnClickListener {

    final VarietiesChooseActivity activity;

    VarietiesCloseListener(VarietiesChooseActivity varietieschooseactivity) {
        activity = varietieschooseactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
