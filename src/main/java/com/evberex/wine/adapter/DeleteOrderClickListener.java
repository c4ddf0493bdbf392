/*
 * Records an analytics event and asks the user to confirm deleting the order; only the positive
 * button continues, through DeleteOrderConfirmListener, to the parent adapter's deleteOrder.
 */
package com.evberex.wine.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evberex.wine.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Delete order click listener
 */
class DeleteOrderClickListener implements View.OnClickListener {

    final OrderExpandableAdapter parent;
    /**
     * Package-private so that DeleteOrderConfirmListener can read the id when the user confirms.
     */
    long orderId;

    public DeleteOrderClickListener(OrderExpandableAdapter parent, long id) {
        this.parent = parent;
        this.orderId = id;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(parent.context, "102_UserOrder_DelOrder_Click", "删除订单点击");

        new AlertDialog.Builder(parent.context).setMessage("确定要删除订单么？")
                .setPositiveButton(R.string.ok, new DeleteOrderConfirmListener(this))
                .setNegativeButton(R.string.cancel, null).create().show();
    }
}
