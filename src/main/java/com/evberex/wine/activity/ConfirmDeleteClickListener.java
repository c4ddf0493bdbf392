/*
 * Asks the user to confirm deleting the order. The positive button passes control to
 * DeleteConfirmListener, which calls the activity's deleteOrder, and the negative button only
 * dismisses the dialog.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    ConfirmDeleteClickListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new android.support.v7.app.AlertDialog.Builder(activity).setMessage("确定要删除订单么？")
                .setPositiveButton(R.string.ok, new DeleteConfirmListener(this))
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }
}
