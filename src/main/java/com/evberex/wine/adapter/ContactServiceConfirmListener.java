package com.evberex.wine.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the contact-service dialog: opens the dialer with the service number that the
 * dialog shows.
 */
class ContactServiceConfirmListener implements DialogInterface.OnClickListener {
    final ContactServiceClickListener parent;

    ContactServiceConfirmListener(ContactServiceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
    }
}
