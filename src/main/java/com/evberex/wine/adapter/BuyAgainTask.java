/*
 * Reorders a past order in the background and opens the cart on success. onPreExecute shows a
 * loading dialog stored on the parent adapter, creating it only the first time so later tasks
 * reuse it. doInBackground posts the order id of the group at position. onPostExecute passes the
 * raw response to handleBuyAgainResult, which dismisses the dialog, parses the JSON, and then
 * either starts CartActivity or toasts the server message.
 */
package com.evberex.wine.adapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evberex.wine.LoadingDialog;
import com.evberex.wine.R;
import com.evberex.wine.activity.CartActivity;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buy again task
 */
class BuyAgainTask extends AsyncTask {

    /**
     * Index into the parent's orders list; the order id is read from it on the background thread,
     * when the request is built.
     */
    final int position;
    final OrderExpandableAdapter parent;

    BuyAgainTask(OrderExpandableAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Any params are ignored and do not shape the request; the order id comes from
        // position.
        return requestBuyAgain();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleBuyAgainResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (parent.progressDialog == null) {
            parent.progressDialog = new LoadingDialog(parent.context, R.style.CommProgressDialog);
            parent.progressDialog.setCancelable(true);
            parent.progressDialog.setCanceledOnTouchOutside(false);
            parent.progressDialog.setIndeterminate(true);
        }
        parent.progressDialog.setMessage("");
        parent.progressDialog.show();
    }

    /**
     * Handle buy again result
     *
     * @param s The result
     */
    protected void handleBuyAgainResult(String s) {
        super.onPostExecute(s);

        if (parent.progressDialog != null && parent.progressDialog.isShowing()) {
            parent.progressDialog.dismiss();
        }

        // An empty response only dismisses the dialog; no toast or navigation follows.
        if (!StringUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                String state = json.optString("state");

                // optString yields an empty string when a key is missing, so a body without state
                // falls to the toast, which then shows an empty msg if that key is missing too.
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    parent.context.startActivity(new Intent(parent.context, CartActivity.class));
                } else {
                    Toast.makeText(parent.context, json.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only logged; the user sees no message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Request the buy again function
     *
     * @param args Unused
     * @return The result
     */
    protected String requestBuyAgain(String... args) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("orderId", String.valueOf(parent.orders.get(position).getOrderParent().getId()));

        return HttpUtils.post(parent.context, "https://m.shop.example/order/buyAgain.do", params);
    }
}
