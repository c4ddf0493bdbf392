/*
 * Fetches the cart red-dot status in the background and tells the web view activity whether to
 * show the dot. The request URL carries a timestamp taken from the cache manager. On the UI thread
 * the JSON reply is read as state, then data, then red, then cart. Any missing level, a parse
 * error or a state other than ok falls back to false.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.CacheManager;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CartRedDotLoadTask extends AsyncTask {

    final WebviewActivity activity;
    final CacheManager timestampSupplier;

    CartRedDotLoadTask(WebviewActivity webviewactivity, CacheManager cachemanager) {
        activity = webviewactivity;
        timestampSupplier = cachemanager;
    }

    /**
     * Runs on the worker thread and ignores params. The returned body, which may be empty, goes to
     * handleResponse through onPostExecute.
     */
    protected String requestInBackground(String... params) {
        return HttpUtils.get(activity, (new StringBuilder()).append("https://m.putaoputao.cn/homepage/red.do?ts=").append(timestampSupplier.getTimestamp()).toString());
    }

    protected void handleResponse(String s) {
        super.onPostExecute(s);
        if (!StringUtils.isEmpty(s)) {
            try {
                JSONObject obj = new JSONObject(s);
                s = obj.optString("state");
                // Only a state of exactly "ok" is accepted. For example,
                // {"state":"ok","data":{"red":{"cart":2}}} gives 2 > 0 and shows the dot, while
                // cart 0 or a missing cart gives optInt 0 and hides it.
                if (!StringUtils.isEmpty(s) && s.equals("ok")) {
                    obj = obj.optJSONObject("data");
                    if (obj != null) {
                        obj = obj.optJSONObject("red");
                        if (obj != null) {
                            activity.updateH5Cart(obj.optInt("cart") > 0);
                            return;
                        }
                    }
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
        // Reached for an empty body, a JSONException or any missing level, so the dot is always
        // explicitly cleared on failure.
        activity.updateH5Cart(false);
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return requestInBackground();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResponse((String) obj);
    }
}
