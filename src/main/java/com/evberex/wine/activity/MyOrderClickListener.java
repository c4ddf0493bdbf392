/*
 * Records an order click. A logged-in user then gets the order list with the three pending-order
 * counts passed along; a guest is sent to the login screen.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class MyOrderClickListener implements View.OnClickListener {
    final AccountActivity activity;

    MyOrderClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("110_Account_Order_Click","我的订单点击");
        if (activity.currentUser.isLoggedIn()) {
            Intent intent = new Intent(activity, UserOrderActivity.class);
            // The counts go under unpayed1 to unpayed3, in the order pay, ship, receive.
            intent.putExtra("unpayed1", activity.payCount);
            intent.putExtra("unpayed2", activity.shipCount);
            intent.putExtra("unpayed3", activity.receiveCount);
            activity.startActivity(intent);
        } else {
            // Login is started plainly here, not for a result.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
