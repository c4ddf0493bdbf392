/*
 * Dialog button handler that finishes ChooseWineActivity, whichever button index it is attached
 * to.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;

class ChooseWineExitListener implements DialogInterface.OnClickListener {
    final ChooseWineActivity activity;

    ChooseWineExitListener(ChooseWineActivity chooseWineActivity) {
        this.activity = chooseWineActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
