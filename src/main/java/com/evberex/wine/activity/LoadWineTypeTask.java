/*
 * Loads wine categories. It shows a progress dialog, fetches the list off the main thread, then
 * parses each entry into a WineTypeBean appended to the activity's list and installs the tap
 * listener. The reply must be non-empty, have state "ok" and contain a data array; anything else,
 * or invalid JSON, closes the dialog and reports failure through isShowSuccess(false).
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.WineTypeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadWineTypeTask extends AsyncTask<String, Void, String> {
    final WineTypeActivity activity;

    LoadWineTypeTask(WineTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    @Override
    protected String doInBackground(String... params) {
        return requestWineTypes(params);
    }

    protected void applyWineTypeResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        try {
            if (StringUtils.isEmpty(result)) {
                activity.isShowSuccess(false);
                return;
            }
            JSONObject obj = new JSONObject(result);
            // The array is read before the state check so that one condition can reject both a bad
            // state and a missing array.
            JSONArray array = obj.optJSONArray("data");
            String state = obj.optString("state");
            if (StringUtils.isEmpty(state)
                    || !state.equals("ok")
                    || array == null) {
                activity.isShowSuccess(false);
                return;
            }
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject jsonWineType = array.optJSONObject(i);
                WineTypeBean type = new WineTypeBean(jsonWineType);
                // Entries are appended; earlier ones are never replaced.
                activity.types.add(type);
            }
            activity.adapter.notifyDataSetChanged();
            // The listener receives this task so it can reach the activity when an item is tapped.
            activity.adapter.setItemListener(new WineTypeSelectListener(this));
            activity.isShowSuccess(true);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.isShowSuccess(false);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        applyWineTypeResult(result);
    }

    protected String requestWineTypes(String... params) {
        // params are ignored; the request takes no arguments.
        return HttpUtils.request(activity, "https://m.vineyard.example/search/types.do");
    }
}
