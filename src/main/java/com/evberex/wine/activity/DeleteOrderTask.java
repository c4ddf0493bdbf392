/*
 * Deletes one order on a background thread behind a progress dialog. An "ok" reply finishes the
 * order screen, because the order it shows is gone.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderTask extends AsyncTask<String, Integer, String> {
    /**
     * The order id is fixed at construction, so the request uses this value even if the activity's
     * orderId changes later.
     */
    final String orderId;
    final UserOrderInfoActivity activity;

    DeleteOrderTask(UserOrderInfoActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestDelete(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleDeleteResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    /**
     * 处理删除订单的结果
     */
    protected void handleDeleteResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        // An empty reply, any other state and unparsable JSON only dismiss the dialog; the screen
        // stays open with no message.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求删除订单
     */
    protected String requestDelete(String... params) {
        // The id stored in this task goes into the query string as-is.
        return HttpUtils.request(activity, "https://m.wineshop.example/order/delete.do?orderId=" + orderId);
    }
}
