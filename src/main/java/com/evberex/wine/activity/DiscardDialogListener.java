/*
 * Confirm button of the discard dialog: it goes back through the batch share activity, reached via
 * the cancel listener that built the dialog.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;

class DiscardDialogListener implements DialogInterface.OnClickListener {
    final BatchShareCancelListener listener;

    DiscardDialogListener(BatchShareCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.onBackPressed();
    }
}
