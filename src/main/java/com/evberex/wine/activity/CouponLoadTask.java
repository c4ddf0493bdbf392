/*
 * Fetches all of the user's coupons, adds them to CouponActivity's list and shows how many are
 * usable. onPreExecute shows a wait dialog, doInBackground sends the request with no parameters,
 * and handleResponse parses the reply on the UI thread. updateCouponState tells the activity
 * whether any coupon exists, and isShowSuccess tells it whether the load worked.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.CouponBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponLoadTask extends AsyncTask<String, Integer, String> {

    final CouponActivity activity;

    CouponLoadTask(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return fetchCoupons(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResponse(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }

    protected void handleResponse(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        boolean success = false;
        try {
            if (!StringUtils.isEmpty(s)) {
                JSONObject json = new JSONObject(s);
                JSONArray coupons = json.optJSONArray("data");
                // A reply without a data array still counts as a success, just with no coupons.
                if (coupons != null) {
                    int count = coupons.length();
                    activity.updateCouponState(count >= 1);
                    int available = 0;
                    // Only status 0 counts as usable: three coupons with statuses 0, 1 and 0 give
                    // "2张可用礼券".
                    for (int i = 0; i < count; i++) {
                        CouponBean coupon = new CouponBean(coupons.optJSONObject(i));
                        activity.coupons.add(coupon);
                        if (coupon.getStatus() == 0) {
                            available++;
                        }
                    }
                    activity.couponCountText.setText(available + "张可用礼券");
                    activity.adapter.notifyDataSetChanged();
                    success = true;
                } else {
                    activity.updateCouponState(false);
                    success = true;
                }
                activity.dismissProgressDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success stays false for an empty body or malformed JSON.
        activity.isShowSuccess(success);
    }

    protected String fetchCoupons(String... strings) {
        String url = "https://m.appserver.example/coupon/getAllCoupons.do";
        return HttpUtils.requestWithParams(activity, url, null);
    }

}
