/*
 * Loads one page of the home wine list, appends it to MainActivity's list and drives the refresh
 * view's footer state. On an ok response with a list, each entry becomes a BannerItem, the adapter
 * is notified, the activity's page counter advances and loading stays open. An ok response without
 * a list marks loading complete. An empty body, a non-ok state or a JSON error shows a toast and
 * the load-failed state.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.BannerItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WineListLoadTask extends AsyncTask<String, Void, String> {

    final MainActivity activity;
    final int page;


    WineListLoadTask(MainActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected String doInBackground(String... params) {
        return requestWineList(params);
    }


    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }


    protected void handleResult(String result) {
        super.onPostExecute(result);
        try {
            if (StringUtils.isEmpty(result)) {
                activity.toast("加载失败,请重试");
                activity.refreshView.showLoadFailed();
                return;
            }
            JSONObject json = new JSONObject(result);
            if (json.getString("state").equals("ok")) {
                JSONArray array = json.optJSONObject("data").optJSONArray("list");
                // A missing list is taken as the end of the data, while an empty array still
                // advances the page and leaves loading open.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        BannerItem item = new BannerItem(array.getJSONObject(i));
                        activity.wines.add(item);
                    }
                    activity.adapter.notifyDataSetChanged();
                    // The request used the page given to the constructor, so incrementing
                    // activity.page does not change this task's request.
                    activity.page++;
                    activity.refreshView.setLoadComplete(false);
                } else {
                    activity.refreshView.setLoadComplete(true);
                }
            } else {
                activity.toast("加载失败,请重试");
                activity.refreshView.showLoadFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.toast("加载失败,请重试");
            activity.refreshView.showLoadFailed();
        }
    }


    protected String requestWineList(String... params) {
        return HttpUtils.get(activity, "https://m.wineshop.example"
                + "/homepage/wineList.do?p=" + page);
    }
}
