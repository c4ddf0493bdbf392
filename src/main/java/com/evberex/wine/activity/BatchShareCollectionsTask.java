/*
 * Fetches one page of the user's collected wines for batch sharing and appends it to the
 * activity's list. selectedCount acts as the page counter: it goes into the request URL and grows
 * by one after each page that carries a list. Wines whose ids are in selectedIds come back
 * checked, so choices survive paging. An empty body, a bad state, or a JSON error shows the
 * failure view and a retry toast, and stops the load-more footer.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BatchShareCollectionsTask extends AsyncTask<String, Void, String> {
    final BatchShareActivity activity;

    BatchShareCollectionsTask(BatchShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    @Override
    protected void onPostExecute(String s) {
        parseResponse(s);
    }

    protected void parseResponse(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        if (!StringUtils.isEmpty(s)) {
            try {
                JSONObject object = new JSONObject(s);
                String state = object.optString("state");
                JSONObject data = object.optJSONObject("data");
                // optString returns an empty string when state is absent, so equals never receives
                // null.
                if (data != null && state.equals("ok")) {
                    JSONArray list = data.optJSONArray("list");
                    boolean hasMore = data.optBoolean("has_more_page");
                    if (list != null) {
                        int len = list.length();
                        for (int i = 0; i < len; i++) {
                            ChooseWineBean wine = new ChooseWineBean(list.optJSONObject(i), false);
                            wine.setChecked(activity.selectedIds.contains(wine.getId()));
                            activity.wines.add(wine);
                        }
                        activity.shareAdapter.notifyDataSetChanged();
                        // Pull-load is turned off only when the very first page already reports no
                        // more pages.
                        if (activity.selectedCount == 0 && !hasMore) {
                            activity.refreshView.setPullLoadEnable(false);
                        } else {
                            activity.refreshView.setPullLoadEnable(true);
                        }
                        activity.selectedCount++;
                        activity.refreshView.setLoadComplete(!hasMore);
                    } else if (activity.selectedCount > 0) {
                        activity.refreshView.setLoadComplete(true);
                    }
                    activity.isShowSuccess(true);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.isShowSuccess(false);
        activity.toast("加载失败,请重试");
        activity.refreshView.stopLoadMore();
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchCollections(params);
    }

    protected String fetchCollections(String... params) {
        String url = "https://m.vinoapp.example/product/collections.do?p=" + activity.selectedCount;
        return HttpUtils.get(activity, url);
    }
}
