/*
 * Logs a general click event, then a status-specific event chosen from the order's status code,
 * and always opens UserOrderInfoActivity for the order group at position.
 */
package com.evberex.wine.adapter;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.activity.UserOrderInfoActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Order detail click listener
 */
class OrderDetailClickListener implements View.OnClickListener {

    final OrderExpandableAdapter parent;
    private int position;
    private int status;

    public OrderDetailClickListener(OrderExpandableAdapter parent, int position, int status) {
        this.parent = parent;
        this.position = position;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(parent.context, "110_UserOrder_Wine_Click", "订单页酒品点击");

        // statuses 51 and 52 send no status event
        if (!(status == 51 || status == 52)) {
            // Only status 1 and the range 21 to 50 reach MobclickAgent.onEvent here. Statuses 2 to 5, below 1 and
            // above 52 fall through with nothing.
            if (status == 1) {
                MobclickAgent.onEvent(parent.context, "102_UserOrder_WaitForPay_Click", "等待付款" + "点击");
            } else if (status >= 6 && status <= 20) {
                // no event for statuses 6 to 20
            } else if (status >= 21 && status <= 50) {
                // Example: status 31 sends the deal-success event, while 25 or 50 sends the
                // deliver-goods event; both labels end with the same click suffix.
                String statusStr;

                if (status != 31) {
                    statusStr = "已发货";
                } else {
                    statusStr = "交易成功";
                }

                MobclickAgent.onEvent(parent.context, (status != 31 ? "102_UserOrder_Deliver_Goods_Click" : "102_UserOrder_Deal_Success_Click"), statusStr + "点击");
            }
        }

        // The detail screen opens whatever the status, including 51, 52 and codes that send no
        // status event; the id goes as a string extra under "id".
        Intent intent = new Intent(parent.context, UserOrderInfoActivity.class);
        intent.putExtra("id", String.valueOf(parent.orders.get(position).getOrderParent().getId()));
        parent.context.startActivity(intent);
    }
}
