/*
 * Handles a tap on an order's cancel button by logging an analytics event and asking for
 * confirmation. Only the dialog's positive button continues, through CancelOrderConfirmListener,
 * to the adapter's cancelOrder; the negative button just closes the dialog.
 */
package com.evberex.wine.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evberex.wine.R;

class CancelOrderClickListener implements View.OnClickListener{
    final OrderExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;
    CancelOrderClickListener(OrderExpandableAdapter adapter, int groupPosition, int childPosition){
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "102_UserOrder_CancelOrder_Click", "取消订单点击");
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context).setMessage("确定要取消订单么？");
        // The confirm listener reads the adapter and both positions back from this object.
        builder.setPositiveButton(R.string.ok, new CancelOrderConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }
}
