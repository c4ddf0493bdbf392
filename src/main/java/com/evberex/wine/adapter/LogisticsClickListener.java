/*
 * Logs an analytics event and opens LogisticsActivity for one order.
 */
package com.evberex.wine.adapter;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.activity.LogisticsActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Logistics click listener
 */
class LogisticsClickListener implements View.OnClickListener {

    final OrderExpandableAdapter parent;
    private long orderId;

    public LogisticsClickListener(OrderExpandableAdapter parent, long id) {
        this.parent = parent;
        this.orderId = id;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(parent.context, "102_UserOrder_CheckLogis_Click", "查看物流点击");

        Intent intent = new Intent(parent.context, LogisticsActivity.class);
        // The id travels as a string under the key "id", so the receiving activity must read a
        // String extra, not a long.
        intent.putExtra("id", String.valueOf(orderId));
        parent.context.startActivity(intent);
    }
}
