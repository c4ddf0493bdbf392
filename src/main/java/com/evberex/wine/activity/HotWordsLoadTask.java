/*
 * Loads the hot search word list from the server off the main thread and passes it to
 * SearchWineActivity.showHotWords. doInBackground returns the raw reply text, and onPostExecute
 * parses it through handleResponse on the UI thread. No progress UI is shown; any failure just
 * leaves the hot words unshown.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotWordsLoadTask extends AsyncTask<String, Void, String> {

    private final SearchWineActivity activity;

    HotWordsLoadTask(final SearchWineActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return requestHotWords(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResponse(s);
    }

    protected void handleResponse(String result) {
        // Calls the base AsyncTask onPostExecute before parsing.
        super.onPostExecute(result);
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject resultObject = new JSONObject(result);
                String state = resultObject.optString("state");
                // Only a reply whose "state" is exactly "ok" is used; any other state is ignored
                // silently.
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    JSONArray dataArray = resultObject.optJSONArray("data");
                    // optJSONArray returns null when "data" is missing or is not an array, so
                    // showHotWords is never given null.
                    if (dataArray != null) {
                        activity.showHotWords(dataArray);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String requestHotWords(String... params) {
        String url = "https://m.vinoshop.example/search/hotwords.do";
        // Plain request with no parameters; the varargs from execute are ignored.
        return HttpUtils.request(activity, url);
    }
}
