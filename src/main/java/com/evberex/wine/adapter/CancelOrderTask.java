/*
 * Cancels one order over HTTP and mirrors the result in the adapter's list. onPreExecute shows the
 * adapter's shared loading dialog on the UI thread, and doInBackground sends the request for the
 * order at the stored position. onPostExecute then hides the dialog and, only when the JSON reply
 * has state "ok", marks that order closed before notifying the listener and the list.
 */
package com.evberex.wine.adapter;

import android.os.AsyncTask;

import com.evberex.wine.LoadingDialog;
import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderTask extends AsyncTask<String, Integer, String>{
    final OrderExpandableAdapter adapter;
    final int position;

    CancelOrderTask(OrderExpandableAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    protected String doInBackground(String... params) {
        return sendCancelRequest(params);
    }

    @Override
    protected void onPostExecute(String s) {
        handleCancelResponse(s);
    }

    /**
     * A null, empty or non-JSON reply, or any state other than "ok", leaves the order unchanged.
     * optString yields an empty string when the key is missing, so that case fails the check too.
     */
    protected void handleCancelResponse(String response) {
        super.onPostExecute(response);
        if (adapter.progressDialog != null && adapter.progressDialog.isShowing()){
            adapter.progressDialog.dismiss();
        }
        if (!StringUtils.isEmpty(response)){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                String state = jsonObject.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")){
                    // Status 52 takes the closed branch of getGroupView and getChildView, so after
                    // the refresh the header shows the closed icon and only the delete button
                    // remains.
                    adapter.orders.get(position).getOrderParent().setOrderStatus(52);
                    adapter.listener.onOrdersLoaded(true, adapter.orders);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created once and kept on the adapter, so cancel and delete tasks reuse the
        // same instance.
        if (adapter.progressDialog == null) {
            adapter.progressDialog = new LoadingDialog(adapter.context, R.style.CommProgressDialog);
            adapter.progressDialog.setCancelable(true);
            adapter.progressDialog.setCanceledOnTouchOutside(false);
            adapter.progressDialog.setIndeterminate(true);
        }
        adapter.progressDialog.setMessage("");
        adapter.progressDialog.show();
    }

    protected String sendCancelRequest(String... params) {
        // The order id is read from the adapter's list on the worker thread, using the position
        // captured when the task was made.
        return HttpUtils.request(adapter.context, "https://m.vintage-shop.example/order/cancel.do?orderId=" + adapter.orders.get(position).getOrderParent().getId());
    }
}
