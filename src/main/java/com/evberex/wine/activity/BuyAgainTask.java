/*
 * Reorders the order on screen. A progress dialog opens, the order id is posted to the server off
 * the UI thread, and the reply either opens the cart screen or shows the server's message.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AsyncTask params are ignored. The order id is read from the activity when the request runs.
 */
class BuyAgainTask extends AsyncTask<String, Integer, String> {
    final UserOrderInfoActivity activity;

    BuyAgainTask(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestBuyAgain(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleBuyAgainResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    /**
     * 处理加入购物车的结果
     */
    protected void handleBuyAgainResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        // An empty reply only closes the dialog. A reply that is not valid JSON only logs its
        // stack trace, so the user sees no message in either case.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    Intent intent = new Intent(activity, CartActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Any state other than "ok", including a missing state, shows the server's msg
                    // text.
                    String msg = json.optString("msg");
                    activity.toast(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

	/**
     * 请求加入购物车
     */
    protected String requestBuyAgain(String... params) {
        // Insertion-ordered map holding the single orderId form field that HttpUtils.request
        // sends.
        Map<String, String> kvs = new LinkedHashMap<>();
        kvs.put("orderId", String.valueOf(activity.orderId));
        return HttpUtils.request(activity, "https://m.wineshop.example/order/buyAgain.do", kvs);
    }
}
