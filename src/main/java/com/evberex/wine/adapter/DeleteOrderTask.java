/*
 * Deletes an order by id over HTTP and removes it from the adapter's list. It follows the same
 * steps as the cancel task: the shared loading dialog is shown before the request, and the request
 * runs on a worker thread. On a reply whose state is "ok", the list is rebuilt without that order,
 * and then the listener and the view are notified.
 */
package com.evberex.wine.adapter;

import android.os.AsyncTask;

import com.evberex.wine.LoadingDialog;
import com.evberex.wine.R;
import com.evberex.wine.model.OrderGroup;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteOrderTask extends AsyncTask<String, Integer, String>{
    final OrderExpandableAdapter adapter;
    final String orderId;

    DeleteOrderTask(OrderExpandableAdapter adapter, String orderId){
        this.adapter = adapter;
        this.orderId = orderId;
    }
    @Override
    protected String doInBackground(String... params) {
        return sendDeleteRequest(params);
    }

    @Override
    protected void onPostExecute(String s) {
        handleDeleteResponse(s);
    }

    /**
     * The dialog is dismissed first, whatever the reply. A missing, unparsable or not-ok reply
     * leaves the list as it was.
     */
    protected void handleDeleteResponse(String response) {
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
                    List<OrderGroup> list = new ArrayList<OrderGroup>();
                    // Ids are compared as strings, and each group whose parent id prints equal to
                    // orderId is dropped. For example, with ids 10, 11 and 12 and orderId "11",
                    // the list keeps 10 and 12.
                    for (int i=0,size=adapter.orders.size();i<size;i++){
                        OrderGroup temp = adapter.orders.get(i);
                        if (!String.valueOf(temp.getOrderParent().getId()).equals(orderId)){
                            list.add(temp);
                        }
                    }
                    // Clearing and refilling keeps the same list object, which the adapter shares
                    // with whoever passed it in, instead of swapping in the new one.
                    adapter.orders.clear();
                    adapter.orders.addAll(list);
                    adapter.listener.onOrdersLoaded(false, adapter.orders);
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
        // The dialog is created on the adapter only when no earlier task has already made it.
        if (adapter.progressDialog == null) {
            adapter.progressDialog = new LoadingDialog(adapter.context, R.style.CommProgressDialog);
            adapter.progressDialog.setCancelable(true);
            adapter.progressDialog.setCanceledOnTouchOutside(false);
            adapter.progressDialog.setIndeterminate(true);
        }
        adapter.progressDialog.setMessage("");
        adapter.progressDialog.show();
    }

    protected String sendDeleteRequest(String... params) {
        // The id is sent as given and the list is not read here, so list changes made while the
        // task waits do not change which order is deleted.
        return HttpUtils.request(adapter.context, "https://m.vintage-shop.example/order/delete.do?orderId=" + orderId);
    }
}
