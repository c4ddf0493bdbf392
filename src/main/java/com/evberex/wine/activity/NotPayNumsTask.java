/*
 * Fetches the count of unpaid orders in the background and shows it on the first unpaid badge of
 * the order list screen. No progress dialog is shown while it loads.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONObject;

class NotPayNumsTask extends AsyncTask<String, Integer, String> {
	final UserOrderActivity activity;

	NotPayNumsTask(UserOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return requestNotPayNums(params);
	}

	@Override
	protected void onPostExecute(String result) {
		applyNotPayNums(result);
	}

	protected void applyNotPayNums(String result) {
		super.onPostExecute(result);
		// Any failure (an empty reply, a state other than "ok", a missing field or bad JSON)
		// leaves the stored count and the badge as they were.
		if (!StringUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				final String state = json.getString("state");
				if (state.equals("ok")) {
					activity.notPayNums[0] = json.getJSONObject("data").getInt("notPayNums");
					// A count of zero hides the badge; a count of 3, for example, shows it with
					// the text "3".
					if (activity.notPayNums[0] == 0) {
						activity.notPayBadges[0].setVisibility(View.GONE);
					} else {
						activity.notPayBadges[0].setVisibility(View.VISIBLE);
						activity.notPayBadges[0].setText(String.valueOf(activity.notPayNums[0]));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected String requestNotPayNums(String... params) {
		return HttpUtils.request(activity, "https://m.wineshop.example/order/getNotPayNums.do");
	}
}
