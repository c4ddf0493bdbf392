/*
 * Handles a tap on an order's buy-again button. It logs an analytics event through the adapter's
 * context, then passes the captured group and child positions to OrderExpandableAdapter.buyAgain.
 */
package com.evberex.wine.adapter;

import android.view.View;

class BuyAgainClickListener implements View.OnClickListener{
    final OrderExpandableAdapter adapter;
    final int groupPosition;
    final int childPosition;

    BuyAgainClickListener(OrderExpandableAdapter adapter, int groupPosition, int childPosition){
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "102_UserOrder_BuyAgain_Click", "再次购买点击");
        adapter.buyAgain(groupPosition, childPosition);
    }
}
