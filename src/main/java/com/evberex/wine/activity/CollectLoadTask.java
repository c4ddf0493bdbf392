/*
 * Loads one page of the user's collected products in the background and merges it into
 * CollectActivity's list. onPreExecute shows a progress dialog, and doInBackground requests the
 * page named by the activity's pageIndex. onPostExecute then hands the body to handleResponse on
 * the UI thread. handleResponse appends the items, advances pageIndex, updates the pull-to-load
 * view and the empty state, and reports success or failure to the activity.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.CollectionBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectLoadTask extends AsyncTask<String, Integer, String> {

    final CollectActivity activity;

    CollectLoadTask(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return fetchCollections(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResponse(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    /**
     * A load succeeds only when the body is non-empty JSON with state "ok" and a data object. Any
     * other body, or a parse error, counts as a failure.
     */
    protected void handleResponse(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        boolean success = false;
        try {
            if (!StringUtils.isEmpty(s)) {
                JSONObject json = new JSONObject(s);
                String state = json.optString("state");
                JSONObject data = json.optJSONObject("data");
                if ((data != null) && state.equals("ok")) {
                    JSONArray list = data.optJSONArray("list");
                    boolean hasMore = data.optBoolean("has_more_page");
                    if (list != null) {
                        activity.batchShareText.setVisibility(View.VISIBLE);
                        int count = list.length();
                        for (int i = 0; i < count; i++) {
                            CollectionBean collect = new CollectionBean(list.optJSONObject(i));
                            activity.collects.add(collect);
                        }
                        activity.collectAdapter.notifyDataSetChanged();
                        // If the first page already reports no more pages, pull-to-load is
                        // disabled altogether.
                        if (activity.pageIndex == 0 && !hasMore) {
                            activity.refreshView.setPullLoadEnable(false);
                        }
                        // pageIndex counts the pages loaded so far: after the first page (p=0) it
                        // becomes 1, so the next fetch asks for p=1.
                        activity.pageIndex++;
                        activity.refreshView.setLoadComplete(!hasMore);
                    } else if (activity.pageIndex > 0) {
                        activity.refreshView.setLoadComplete(true);
                    }
                    if (activity.collects.isEmpty()) {
                        activity.noCollectLayout.setVisibility(View.VISIBLE);
                        activity.batchShareText.setVisibility(View.GONE);
                    } else {
                        activity.noCollectLayout.setVisibility(View.GONE);
                        activity.batchShareText.setVisibility(View.VISIBLE);
                    }
                    success = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.isShowSuccess(success);
        // On failure the user gets a retry toast and the refresh view's loading indicator is
        // stopped.
        if (!success) {
            activity.toast("加载失败,请重试");
            activity.refreshView.stopLoading();
        }
    }

    protected String fetchCollections(String... strings) {
        // The page number sent is pageIndex as it stands before handleResponse increments it.
        String url = "https://m.appserver.example/product/collections.do?p=" + activity.pageIndex;
        return HttpUtils.request(activity, url);
    }

}
