package com.evberex.wine.adapter;

import android.support.v7.a.v;
import android.view.View;

import com.evberex.wine.R;

/**
 * Attached only to orders in status 1. A click only asks for confirmation; the request is sent
 * later through CancelOrderConfirmListener and adapter.cancelOrder.
 */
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
        com.umeng.a.b_2.a(adapter.context, "102_UserOrder_CancelOrder_Click", "取消订单点击");
        v builder = new v(adapter.context).b("确定要取消订单么？");
        builder.a(R.string.ok, new CancelOrderConfirmListener(this));
        builder.b(R.string.cancel, null);
        builder.b().show();
    }
}
