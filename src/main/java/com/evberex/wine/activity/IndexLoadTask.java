/*
 * Fetches the home page JSON in the background and, on the main thread, hands banners, products
 * and topic blocks to MainActivity. activity.initialized marks the first load. It chooses between
 * a progress dialog and the pull-to-refresh indicator, and it is cleared after every result, so
 * later loads use the refresh path.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.history.MainNamePrefs;
import com.evberex.wine.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the home page. A successful response is cached in MainNamePrefs, and any failure falls back
 * to the cached copy.
 */
class IndexLoadTask extends AsyncTask<String, Void, String>{

     final MainActivity activity;

     IndexLoadTask(MainActivity activity) {
         this.activity = activity;
     }

	@Override
	protected String doInBackground(String... params) {
        return fetchIndexData(params);
	}

	@Override
	protected void onPostExecute(String result) {
        showIndexData(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only the first load shows a dialog; later loads come from pull-to-refresh, which has its
		// own indicator.
		if(activity.initialized)
			activity.showProgressDialog(activity.getString(R.string.please_wait));
	}

    protected void showIndexData(String result) {
        super.onPostExecute(result);
        // This check must run before initialized is cleared below, so the indicator closed here
        // matches the one opened in onPreExecute.
        if(!activity.initialized)
            activity.refreshView.stopRefresh();
        else
            activity.dismissProgressDialog();

        activity.initialized = false;
        try {
            if (!StringUtils.isEmpty(result)) {

                JSONObject obj = new JSONObject(result);
                String state = obj.optString("state");
                if(!StringUtils.isEmpty(state) && state.equals("ok")){
                    JSONObject data = obj.optJSONObject("data");
                    if (data != null) {
                        // showBanners and loadWines are called even when the array is absent, in
                        // which case optJSONArray hands them null; only non-null arrays are
                        // cached.
                        activity.showBanners(data.optJSONArray("banner"));
                        if (data.optJSONArray("banner") != null)
                            MainNamePrefs.saveMainName(activity, "banner_list", data.optJSONArray("banner").toString());
                        activity.loadWines(data.optJSONArray("products"));
                        if (data.optJSONArray("products") != null)
                            MainNamePrefs.saveMainName(activity, "products_list", data.optJSONArray("products").toString());

                        JSONArray topics = data.optJSONArray("topics");
                        if (topics != null)
                            MainNamePrefs.saveMainName(activity, "topic", topics.toString());

                        // For n topics the loop makes n + 1 calls: indexes 0 to n - 1 with their
                        // topic, then a final call at index n with null. Example: 3 topics give
                        // calls for 0, 1 and 2, then 3 with null.
                        if (topics != null && topics.length() > 0) {
                            final int topicsLength = topics.length();
                            for (int i = 0; i <= topicsLength; i++) {
                                if (i == topicsLength)
                                    activity.addTemplateBlock(i, null);
                                else {
                                    JSONObject topic = topics
                                            .optJSONObject(i);
                                    activity.addTemplateBlock(i, topic);
                                }
                            }
                        }
                        activity.isShowSuccess(true);
                        activity.recyclerView.setVisibility(View.VISIBLE);//正常显示列表
                        // Returning here skips the cache fallback. An empty reply, a state other
                        // than "ok", a missing data object or a JSONException all fall through to
                        // it.
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Rebuilds from the cached copy in the same order. If a cached string fails to parse,
            // the steps before it have already run and the page is marked failed. A successful
            // fallback neither calls isShowSuccess(true) nor changes the list's visibility.
            activity.showBanners(new JSONArray(MainNamePrefs.getMainName(activity, "banner_list")));
            activity.loadWines(new JSONArray(MainNamePrefs.getMainName(activity, "products_list")));
            JSONArray topics = new JSONArray(MainNamePrefs.getMainName(activity, "topic"));
            if (topics != null && topics.length() > 0) {
                final int topicsLength = topics.length();
                for (int i = 0; i <= topicsLength; i++) {
                    if (i == topicsLength)
                        activity.addTemplateBlock(i, null);
                    else {
                        JSONObject topic = topics
                                .optJSONObject(i);
                        activity.addTemplateBlock(i, topic);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.isShowSuccess(false); // 加载失败时，显示空白页
        }
    }

    protected String fetchIndexData(String... params) {
        // Ignores params and always requests the same index endpoint.
        return HttpUtils.get(activity, "https://m.shop-api.example/homepage/indexV2.do");
    }
}
