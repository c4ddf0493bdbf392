/*
 * Handles the delete dialog's positive button by passing the order id, as a string, to the
 * adapter's deleteOrder; the button index is not consulted.
 */
package com.evberex.wine.adapter;

import android.content.DialogInterface;

/**
 * Delete order confirm listener
 */
class DeleteOrderConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOrderClickListener parent;

    DeleteOrderConfirmListener(DeleteOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        parent.parent.deleteOrder(String.valueOf(parent.orderId));
    }
}
