/*
 * Asks the user to confirm cancelling the order. Only the positive button acts, through
 * ConfirmCancelListener; the negative button's null listener just dismisses the dialog.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class CancelOrderClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    CancelOrderClickListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new android.support.v7.app.AlertDialog.Builder(activity).setMessage("确定要取消订单么？")
                .setPositiveButton(R.string.ok, new ConfirmCancelListener(this))
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }
}
