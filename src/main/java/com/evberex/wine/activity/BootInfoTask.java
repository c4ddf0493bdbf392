/*
 * Fetches startup info in the background, sending the screen's pixel height and width and the last
 * saved timestamp from the "start_up" preferences (0 on first run). When the reply's state is
 * "ok", any startup_pics JSON goes to StartupAdManager and a nonzero ts is saved for the next
 * request. An empty reply, another state or a JSON error leaves both unchanged, and nothing is
 * passed back to the UI.
 */
package com.evberex.wine.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.launch.StartupAdManager;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BootInfoTask extends AsyncTask<Void,Void,Void> {

	 final MainActivity activity;

     BootInfoTask(MainActivity activity) {
         this.activity = activity;
     }

	@Override
	protected Void doInBackground(Void... params) {
        SharedPreferences sp = activity.getSharedPreferences("start_up", Context.MODE_PRIVATE);
        String url = "https://m.shop-api.example/homepage/getBootinfo.do?h="+activity.getResources().getDisplayMetrics().heightPixels+"&w="+activity.getResources().getDisplayMetrics().widthPixels+"&ts=" + sp.getLong("timestamp", 0);
        // Runs on the background thread, so both the network call and the synchronous commit below
        // stay off the UI thread.
        String result = HttpUtils.get(activity, url);
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject root = new JSONObject(result);
                String state = root.optString("state");
                if("ok".equals(state)) {
                    JSONObject data = root.getJSONObject("data");
                    if (data.has("startup_pics")) {
                        String startupPics = data.optString("startup_pics", "{}");
                        StartupAdManager manager = new StartupAdManager();
                        manager.saveConfig(activity, startupPics);
                    }
                    long timeStamp = data.optLong("ts", 0);
                    // A missing or zero ts keeps the old timestamp.
                    if (timeStamp != 0) {
                        sp.edit().putLong("timestamp", timeStamp).commit();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
	}

}
