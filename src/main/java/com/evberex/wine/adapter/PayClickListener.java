/*
 * Opens PayActivity for the order group at position, passing its id, the amount due and the order
 * serial.
 */
package com.evberex.wine.adapter;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.activity.PayActivity;
import com.evberex.wine.model.OrderParent;

/**
 * Pay click listener
 */
class PayClickListener implements View.OnClickListener {

    final OrderExpandableAdapter parent;
    private int position;
    private int status;

    public PayClickListener(OrderExpandableAdapter parent, int position, int status) {
        this.parent = parent;
        this.position = position;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        OrderParent op = parent.orders.get(position).getOrderParent();
        Intent intent = new Intent(parent.context, PayActivity.class);
        intent.putExtra("id", String.valueOf(op.getId()));
        // The amount is order money plus shipping fee cast to int, so any fractional part is
        // dropped, e.g. a sum of 110.3 is sent as 110.
        intent.putExtra("money", (int) (op.getOrderMoney() + op.getShippingFee()));
        intent.putExtra("orderID", op.getOrderSn());
        parent.context.startActivity(intent);
    }
}
