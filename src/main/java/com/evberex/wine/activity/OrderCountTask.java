/*
 * Fetches order counts on a background thread, then on the UI thread writes them into the account
 * screen's counters and redraws them. doInBackground delegates to requestOrderCounts, which
 * returns the raw response text, and onPostExecute hands that text to applyOrderCounts.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONObject;

class OrderCountTask extends AsyncTask<String, Integer, String> {

    final AccountActivity account;

    OrderCountTask(AccountActivity account) {
        this.account = account;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestOrderCounts(params);
    }

    @Override
    protected void onPostExecute(String result) {
        applyOrderCounts(result);
    }

    protected void applyOrderCounts(String result) {
        super.onPostExecute(result);
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jo = new JSONObject(result);
                String state = jo.getString("state");

                // Only a state of "ok" updates the counts; an empty response, another state or a
                // parse error leaves the previous counts as they were.
                if (state.equals("ok")) {
                    JSONObject data = jo.getJSONObject("data");
                    // The keys map new to payCount, shipped to receiveCount and picking to
                    // shipCount; optInt gives 0 for a missing key, so an absent count becomes
                    // zero.
                    account.payCount = data.optInt("new");
                    account.receiveCount = data.optInt("shipped");
                    account.shipCount = data.optInt("picking");
                    account.refreshCounts();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    protected String requestOrderCounts(String... params) {
        String url = "https://m.winestore.example/order/getOrderNumber.do";
        String json = HttpUtils.request(account, url);
        return json;
    }

}
