/*
 * Opens the order-detail screen for the paid order, passing activity.orderId under the "id" extra.
 * It finishes the result screen so that back does not return to it.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

// 订单详情按钮点击监听器
class ResultOrderClickListener implements View.OnClickListener
{
    final PayResultActivity activity;

    ResultOrderClickListener(PayResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, UserOrderInfoActivity.class);
        intent.putExtra("id", activity.orderId);
        activity.startActivity(intent);
        activity.finish();
    }
}
