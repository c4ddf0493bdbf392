/*
 * Positive button of CartPreBuyTask's savings dialog. It opens the order URL that CartLoadTask
 * stored in activity.message and reports the same event as a direct checkout.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;

import com.evberex.wine.config.AppRouter;

class CartCheckoutDialogListener implements DialogInterface.OnClickListener {
    final CartPreBuyTask task;

    CartCheckoutDialogListener(CartPreBuyTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppRouter.getInstance().openUrl(this.task.activity.message);
        this.task.activity.onUmengEvent("102_Cart_CloseAccount_Click", "结算点击");
    }
}
