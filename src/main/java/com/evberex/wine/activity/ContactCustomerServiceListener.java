/*
 * Shows a dialog telling the user which customer-service number to call. The positive button hands
 * off to ContactConfirmListener, and the negative button, with its null listener, just dismisses
 * the dialog.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class ContactCustomerServiceListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    ContactCustomerServiceListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new android.support.v7.app.AlertDialog.Builder(activity).setMessage("联系醇香客服请拨打电话4001234567")
                .setPositiveButton("确定", new ContactConfirmListener(this))
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }
}
