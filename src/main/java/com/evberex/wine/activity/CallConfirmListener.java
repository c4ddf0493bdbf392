package com.evberex.wine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the customer-service call dialog: opens the dialer on the number the dialog
 * shows.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
    final CallCustomerServiceListener parent;

    CallConfirmListener(CallCustomerServiceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
    }
}
