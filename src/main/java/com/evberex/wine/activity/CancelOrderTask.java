/*
 * Cancels the activity's current order on a background thread behind a progress dialog. On an "ok"
 * reply it reloads the order details so the screen shows the new status.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderTask extends AsyncTask<String, Integer, String> {
    final UserOrderInfoActivity activity;

    CancelOrderTask(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestCancel(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleCancelResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    /**
     * 处理取消订单的结果
     */
    protected void handleCancelResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        // An empty reply, a state other than "ok" and unparsable JSON all end with only the dialog
        // dismissed; nothing is shown to the user.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    activity.loadOrderData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求取消订单
     */
    protected String requestCancel(String... params) {
        // The order id is appended to the query string. It is read from the activity when the
        // request runs rather than passed in.
        return HttpUtils.request(
                activity,
                "https://m.wineshop.example/order/cancel.do?orderId=" + activity.orderId);
    }
}
