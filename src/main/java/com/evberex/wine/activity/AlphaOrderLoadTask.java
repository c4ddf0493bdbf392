/*
 * Loads the list of places in the background and files each one under an uppercase initial. It
 * then hands the sorted result to the owning alphabetical-order activity. doInBackground runs the
 * request. parseResponse, on the UI thread, refills the activity's items list, builds the quick
 * index from the set of initials, and switches the screen to the list or to the error view. A
 * progress dialog is shown before the request and dismissed before parsing.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.model.SortedItem;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

class AlphaOrderLoadTask extends AsyncTask<String, Void, String> {
    final AlphaOrderActivity activity;

    AlphaOrderLoadTask(AlphaOrderActivity activity) {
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

    /**
     * Every path that misses the early return ends on the failure view: an empty body, a state
     * other than ok, a missing data array, or a thrown exception.
     */
    protected void parseResponse(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(s)) {
                JSONObject object = new JSONObject(s);
                String state = object.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONArray data = object.optJSONArray("data");
                    if (data != null) {
                        activity.items.clear();
                        int len = data.length();
                        // A TreeSet keeps each initial once and in natural order, so # sorts ahead
                        // of A.
                        Set<String> set = new TreeSet<>();
                        for (int i = 0; i < len; i++) {
                            JSONObject origin = data.optJSONObject(i);
                            String alpha = origin.optString("eng");
                            if (!StringUtils.isEmpty(alpha)) {
                                // The initial comes from the activity's sort key, not the raw
                                // name. An empty key makes substring throw, and the catch turns
                                // that into the failure view.
                                String start = activity.wineDataManager.getSortKey(alpha).substring(0, 1).toUpperCase();
                                // Anything outside A to Z goes into the # bucket. For example, a
                                // key starting with b gives B, and one starting with 7 gives #.
                                if (!start.matches("[A-Z]")) {
                                    start = "#";
                                }
                                set.add(start);
                                SortedItem item = new SortedItem(start, origin);
                                // Items are appended to the activity's list, which is cleared
                                // before the loop.
                                activity.items.add(item);
                            }
                        }
                        // 排序
                        Collections.sort(activity.items);
                        // 设置快捷查找器
                        activity.setupWizard(set);
                        // 显示列表
                        activity.isShowSuccess(true);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.isShowSuccess(false);
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchPlaces(params);
    }

    protected String fetchPlaces(String... params) {
        String url = "https://m.vinoapp.example/search/places.do";
        return HttpUtils.get(activity, url);
    }

}
