/*
 * Sends a collect or cancel request for one product off the main thread. When the server replies
 * with state ok, it flips that row's collected flag and asks the adapter to redraw the row.
 * doInBackground posts pid and isCancel through doRequest, and onPostExecute hands the reply to
 * handleResult on the main thread.
 */
package com.evberex.wine.adapter;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

class CollectTask extends AsyncTask<String, Integer, String> {
    final ShowWineAdapter adapter;
    private boolean isCancel;
    private int productId;
    private int position;

    public CollectTask(ShowWineAdapter adapter, boolean isCancel, int productId, int position) {
        this.adapter = adapter;
        this.isCancel = isCancel;
        this.productId = productId;
        this.position = position;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String result = doRequest(strings);
        return result;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);

        try {
            // An empty reply, a state other than ok, or unparsable JSON leaves the row unchanged;
            // JSON errors are only printed.
            if (!StringUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                String state = json.optString("state");
                if(state != null && state.equals("ok")) {
                    // Cancel stores 0 and collect stores 1. The redraw rebinds the row and gives
                    // it a new CollectClickListener whose isCancel matches the new state.
                    int collectValue = isCancel ? 0 : 1;
                    adapter.wines.get(position).setCollected(collectValue);
                    adapter.notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String doRequest(String... strings) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pid", String.valueOf(productId));
        params.put("isCancel", String.valueOf(isCancel));
        return HttpUtils.post(adapter.context, "https://m.shop.example/product/collect.do", params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }
}
