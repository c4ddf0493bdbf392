/*
 * Shows a dialog announcing a customer-service call. The positive button hands control to
 * CallConfirmListener, and the cancel button's null listener just closes the dialog.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class CallCustomerServiceListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    CallCustomerServiceListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new android.support.v7.app.AlertDialog.Builder(activity).setMessage("将为您拨打客服电话4001234567")
                .setPositiveButton("确定", new CallConfirmListener(this))
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }
}
