/*
 * Toggles whether a product is collected. A progress dialog shows before the request, and the
 * background thread posts the product id and cancel flag. Back on the main thread, a reply whose
 * state is "ok" flips the activity's collected flag, broadcasts the change and swaps the toolbar
 * icon. Any other reply only closes the dialog.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

class CollectTask extends AsyncTask<String, Void, String> {
    final WebviewActivity activity;

    /**
     * Sent to the server as the string "true" or "false".
     */
    private boolean isCancel;
    private String productId;

    public CollectTask(WebviewActivity activity, boolean isCancel, String productId) {
        this.activity = activity;
        this.isCancel = isCancel;
        this.productId = productId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }

    @Override
    protected String doInBackground(String... params) {
        return requestCollect(params);
    }

    protected void applyCollectResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        try {
            if (StringUtils.isEmpty(result)) return;
            JSONObject obj = new JSONObject(result);
            String state = obj.optString("state");
            if (state == null || !state.equals("ok")) return;
            // The new state is the old one inverted; isCancel is not consulted here.
            activity.isCollected = !activity.isCollected;
            // Receivers of this action get the item's gid and the new collected value.
            Intent intent = new Intent("com.evberex.wine.collect_changed");
            intent.putExtra("gid", activity.gid);
            intent.putExtra("collect", activity.isCollected);
            activity.sendBroadcast(intent);
            if (activity.isCollected) {
                // Menu item 0's icon is set to match the new state.
                activity.toolbar.getMenu().getItem(0).setIcon(R.drawable.white_collected_icon);
            } else {
                activity.toolbar.getMenu().getItem(0).setIcon(R.drawable.white_uncollect_icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        applyCollectResult(result);
    }

    /**
     * The varargs are ignored; only the fields set in the constructor are sent.
     */
    protected String requestCollect(String... params) {
        // LinkedHashMap keeps pid before isCancel in the request.
        Map<String, String> values = new LinkedHashMap<>();
        values.put("pid", productId);
        values.put("isCancel", String.valueOf(isCancel));
        return HttpUtils.requestWithParams(activity, "https://m.vineyard.example/product/collect.do", values);
    }
}
