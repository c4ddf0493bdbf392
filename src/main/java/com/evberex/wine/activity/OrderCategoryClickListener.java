/*
 * Opens the order list at a chosen tab for logged-in users. The clicked view's id picks an event
 * name and an enterType extra, while all three pending counts are always sent. Guests go to login
 * for a result instead.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.R;

class OrderCategoryClickListener implements View.OnClickListener {
    final AccountActivity activity;

    OrderCategoryClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentUser.isLoggedIn()) {
            // The intent is built before the switch, so every branch, including unknown ids, gets
            // the same counts.
            Intent intent = new Intent(activity, UserOrderActivity.class);
            intent.putExtra("unpayed1", activity.payCount);
            intent.putExtra("unpayed2", activity.shipCount);
            intent.putExtra("unpayed3", activity.receiveCount);
            switch (v.getId()) {
                case R.id.pay:
                    activity.onUmengEvent("110_Account_Order_Pay_Click", "待付款点击");
                    intent.putExtra("enterType", "1");
                    break;
                case R.id.ship:
                    activity.onUmengEvent("110_Account_Order_Receive_Click", "待收货点击");
                    intent.putExtra("enterType", "6");
                    break;
                case R.id.receive:
                    activity.onUmengEvent("110_Account_Order_Ship_Click", "待发货点击");
                    intent.putExtra("enterType", "22");
                    break;
                // An id outside the three cases leaves enterType unset and still opens the list.
                default:
                    break;
            }
            activity.startActivity(intent);
        } else {
            // Request code 999 returns the login outcome to the account screen.
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 999);
        }
    }
}
