/*
 * Handles confirming the cancel-payment dialog. It opens the order-detail screen for activity.id,
 * using REORDER_TO_FRONT to bring an existing instance forward, then records the cancel event and
 * finishes the payment screen.
 */
package com.evberex.wine.activity;

import android.content.DialogInterface;
import android.content.Intent;

// 取消支付提示框点击监听器
class CancelPayDialogListener implements DialogInterface.OnClickListener
{
    final PayActivity activity;

    CancelPayDialogListener(PayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent(activity, UserOrderInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("id", activity.id);
        activity.startActivity(intent);
        activity.onUmengEvent("102_Pay_Cancel_Confirm", "取消支付确认");
        activity.finish();
    }
}
