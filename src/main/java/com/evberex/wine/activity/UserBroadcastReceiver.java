/*
 * Keeps MainActivity in step with app-wide user broadcasts. A profile change reloads the avatar,
 * login and logout both reload the page, a collect change updates the adapter's flag for one item,
 * and a received message refreshes the cart. Other actions are ignored.
 */
package com.evberex.wine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserBroadcastReceiver extends BroadcastReceiver {

	 final MainActivity activity;

     UserBroadcastReceiver(MainActivity activity) {
         this.activity = activity;
     }

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		switch (action) {
			case "com.evberex.wine.profile_changed":
				activity.loadAvatar();
				break;

			case "com.evberex.wine.user_logined":
				activity.reload();
				break;

			case "com.evberex.wine.user_logout":
				activity.reload();
				break;

			case "com.evberex.wine.collect_changed":
				String gid = intent.getStringExtra("gid");
				// A missing collect extra counts as not collected.
				boolean c = intent.getBooleanExtra("collect", false);
				activity.adapter.setCollected(gid, c);
				break;
			case "com.evberex.wine.receive_message":
				activity.refreshCart();
				break;
		}
	}
}
