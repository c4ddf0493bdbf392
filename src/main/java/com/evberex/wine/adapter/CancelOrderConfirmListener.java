/*
 * Positive-button handler for the cancel confirmation: it reads the group and child positions from
 * the click listener that built the dialog and asks that adapter to cancel the order.
 */
package com.evberex.wine.adapter;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener{
    CancelOrderClickListener parent;
    CancelOrderConfirmListener(CancelOrderClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.cancelOrder(parent.groupPosition, parent.childPosition);
    }
}
