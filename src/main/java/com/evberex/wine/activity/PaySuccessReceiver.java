/*
 * Receives broadcasts and, on the pay-success action, reloads the order list for the tab currently
 * shown. Any other action is ignored.
 */
package com.evberex.wine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付成功的广播消息
 */
class PaySuccessReceiver extends BroadcastReceiver {
	final UserOrderActivity activity;

	PaySuccessReceiver(UserOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		switch (action) {
			case "com.evberex.wine.pay_success":
				activity.refreshOrders(activity.currentTab);
				break;
		}
	}
}
