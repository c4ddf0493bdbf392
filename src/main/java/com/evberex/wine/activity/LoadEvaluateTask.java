/*
 * Loads one page of expert-evaluated wines, using the activity's page counter in the request. On
 * success the items are appended, the adapter is notified, the counter advances and the refresh
 * view learns whether more pages remain. Every failure path closes the dialog, reports failure,
 * shows a retry toast and stops the load-more spinner.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.WineEvaluateBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadEvaluateTask extends AsyncTask<String, Void, String> {
    final WineEvaluateActivity activity;

    LoadEvaluateTask(WineEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the first page shows a blocking dialog; later pages load without it.
        if (activity.page == 0) {
            activity.showProgressDialog("");
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return requestEvaluates(params);
    }

    protected void applyEvaluateResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();

        if (StringUtils.isEmpty(result)) {
            activity.isShowSuccess(false);
            activity.toast("加载失败,请重试");
            activity.refreshView.stopLoadMore();
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            String state = obj.optString("state");
            JSONObject jsonObj = obj.optJSONObject("data");
            // A missing data object or a state other than "ok" is treated as a failure.
            if (jsonObj == null || !state.equals("ok")) {
                activity.isShowSuccess(false);
                activity.toast("加载失败,请重试");
                activity.refreshView.stopLoadMore();
                return;
            }
            JSONArray array = jsonObj.optJSONArray("list");
            boolean hasMore = jsonObj.optBoolean("has_more_page");
            if (array != null) {
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonWine = array.optJSONObject(i);
                    WineEvaluateBean wine = new WineEvaluateBean(jsonWine);
                    activity.wines.add(wine);
                }
                activity.adapter.notifyDataSetChanged();
                // If the first page already reports no more, pull-to-load is turned off entirely.
                // For example, page 0 with 8 items and has_more_page false disables it, and the
                // counter becomes 1.
                if (activity.page == 0 && !hasMore) {
                    activity.refreshView.setPullLoadEnable(false);
                }
                // The counter moves only when a list arrived, so a failed page is requested again
                // next time.
                activity.page++;
                activity.refreshView.setLoadComplete(!hasMore);
            } else if (activity.page > 0) {
                activity.refreshView.setLoadComplete(true);
            }
            // Checked after appending, so the empty state shows only when no wines are held at
            // all.
            activity.setEmptyState(activity.wines.isEmpty());
            activity.isShowSuccess(true);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.isShowSuccess(false);
            activity.toast("加载失败,请重试");
            activity.refreshView.stopLoadMore();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        applyEvaluateResult(result);
    }

    protected String requestEvaluates(String... params) {
        // The current page number is appended to the query string.
        return HttpUtils.request(activity, "https://m.vineyard.example/expert/getVinoEvaluateProductList.do?page=" + activity.page);
    }
}
