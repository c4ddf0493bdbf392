/*
 * Sends a collect or uncollect request for one product. When the server answers with state "ok",
 * it sets the flag on the item at the captured position and redraws that item. The request runs in
 * doInBackground, and the reply is read in onPostExecute on the UI thread.
 */
package com.evberex.wine.adapter;

import android.os.AsyncTask;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

class HomeWineCollectTask extends AsyncTask<String, Integer, String>{
    /**
     * True when the item was collected at bind time, which makes this request remove it.
     */
    private boolean isCancel;
    private int productId;
    final HomeWineAdapter adapter;
    private int position;

    public HomeWineCollectTask(HomeWineAdapter showWineAdapter, boolean isCancel, int productId, int position){
        adapter = showWineAdapter;
        this.isCancel = isCancel;
        this.productId = productId;
        this.position = position;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Any exception, including a bad JSON body or a position no longer in the list, is printed
        // and the item is left as it was.
        try {
            if (!StringUtils.isEmpty(s)) {
                JSONObject response = new JSONObject(s);
                String responseState = response.optString("state");
                if (responseState != null && responseState.equals("ok")) {
                    // Unlike setCollected, this writes and redraws without comparing against the
                    // current value.
                    adapter.wines.get(position).setCollect(isCancel ? 0 : 1);
                    adapter.notifyItemChanged(position + 1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected String doInBackground(String... params) {
        return sendCollectRequest(params);
    }

    protected String sendCollectRequest(String... params) {
        // Parameters keep insertion order, and isCancel is sent as "true" or "false".
        Map<String, String> prams = new LinkedHashMap<String, String>();
        prams.put("pid", String.valueOf(productId));
        prams.put("isCancel", String.valueOf(isCancel));
        return HttpUtils.requestWithParams(adapter.context, "https://m.vintage-shop.example/product/collect.do", prams);
    }

}
