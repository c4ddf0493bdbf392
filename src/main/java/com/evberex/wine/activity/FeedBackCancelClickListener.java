/*
 * Cancel button of the feedback photo dialog; it dismisses the dialog and starts nothing else.
 */
package com.evberex.wine.activity;

import android.app.Dialog;
import android.view.View;

class FeedBackCancelClickListener implements View.OnClickListener {

    final FeedBackActivity activity;

    final Dialog dialog;

    FeedBackCancelClickListener(FeedBackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // It uses dismiss rather than cancel, so the dialog's cancel listener is not notified.
        dialog.dismiss();
    }

}
