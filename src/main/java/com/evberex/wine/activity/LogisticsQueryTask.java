/*
 * Fetches the shipping route for LogisticsActivity.orderId in the background and fills the
 * logistics screen on the UI thread. A progress dialog covers the request, and handleResult
 * dismisses it first. Failure is reported through isShowSuccess(false) for an empty body, a state
 * other than ok, a missing data object or malformed JSON. Otherwise the routes array goes to
 * showLogistics and the optional info object fills the carrier fields.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogisticsQueryTask extends AsyncTask<String, Void, String> {

    final LogisticsActivity activity;


    LogisticsQueryTask(LogisticsActivity activity) {
        this.activity = activity;

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }


    @Override
    protected String doInBackground(String... params) {
        return requestRoute(params);
    }


    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }


    protected void handleResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        try {
            if (StringUtils.isEmpty(result)) {
                activity.isShowSuccess(false);
                return;
            }
            JSONObject json = new JSONObject(result);
            String state = json.optString("state");
            // optString returns an empty string for a missing state, so a missing state and any
            // value other than ok fail the same way.
            if (StringUtils.isEmpty(state) || !state.equals("ok")) {
                activity.isShowSuccess(false);
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                activity.isShowSuccess(false);
                return;
            }
            // optJSONArray yields null when routes is absent or not an array, and that null is
            // passed straight to showLogistics.
            JSONArray array = data.optJSONArray("routes");
            activity.showLogistics(array);
            JSONObject info = data.optJSONObject("info");
            // The detail block is shown only when info exists and is hidden otherwise, so a later
            // reply without info also hides carrier details filled in earlier.
            if (info != null) {
                activity.tvOrderStatus.setText(info.optString("status"));
                activity.tvExpressCompany.setText("承运公司："
                        + info.optString("shipping_company"));
                activity.tvExpressNumber.setText("运单编号："
                        + info.optString("mailNo"));
                activity.tvExpressPhone.setText("官方电话："
                        + info.optString("telephone"));
                activity.findViewById(R.id.detail_info).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.detail_info).setVisibility(View.GONE);
            }
            activity.isShowSuccess(true);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.isShowSuccess(false);
        }
    }


    protected String requestRoute(String... params) {
        return HttpUtils.get(activity,
                "https://m.wineshop.example/express/routeRequest.do?orderId=" + activity.orderId);
    }
}
