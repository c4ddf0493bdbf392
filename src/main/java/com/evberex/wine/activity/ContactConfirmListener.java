/*
 * Confirm button shared by two contact dialogs. The constructor that matches the calling dialog
 * fixes the number, and onClick only opens the dialer on that number, so the user still places the
 * call.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the contact dialogs: opens the dialer on the number the calling dialog shows.
 */
class ContactConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String phone;

    ContactConfirmListener(ContactUsClickListener parent) {
        this(parent.activity, "4000000000");
    }

    ContactConfirmListener(ContactCustomerServiceListener parent) {
        this(parent.activity, "4001234567");
    }

    /**
     * Both other constructors delegate here, so activity and phone are always set together.
     */
    private ContactConfirmListener(Activity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number is appended to the tel: scheme unchanged, e.g. tel:4001234567 for the
        // customer-service dialog.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
