/*
 * Submits the recommendation (chosen wine ids, reason text and type) to the server. On an "ok"
 * reply it opens the returned share link with the reward details and closes the confirm screen
 * with RESULT_OK. onPreExecute shows a progress dialog, doInBackground builds and sends the
 * request, and handleResponse runs on the UI thread from onPostExecute. A failed or non-"ok" reply
 * only dismisses the dialog and leaves the screen open.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CommitShareTask extends AsyncTask<String, Integer, String> {

    final CommitRecommendActivity activity;

    CommitShareTask(CommitRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return fetchShareUrl(strings);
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

    protected void handleResponse(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(s)) {
                JSONObject json = new JSONObject(s);
                if (json != null) {
                    String state = json.optString("state");
                    if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            String linkUrl = data.optString("linkUrl");
                            Bundle args = new Bundle();
                            // Reply fields are copied into the bundle for the opened page;
                            // integrationQuantity is stored under the key integral.
                            int credit = data.optInt("integrationQuantity");
                            int shareCount = data.optInt("shareCount");
                            boolean maxLimit = data.optBoolean("maxLimit");
                            args.putInt("shareCount", shareCount);
                            args.putBoolean("maxLimit", maxLimit);
                            args.putInt("integral", credit);
                            args.putString("backText", "完成");
                            AppRouter.getInstance().open(linkUrl, args);
                            // The result is set before finish so that the caller receives
                            // RESULT_OK.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String fetchShareUrl(String... strings) {
        // The reason is URL-encoded because it is free text. The type is 5 when isCollect is true
        // and 4 otherwise.
        String url = "https://m.appserver.example/expert/shareVino.do?" + "ids=" + activity.wineIds +
                "&info=" + Uri.encode(activity.reason) + "&type=" + String.valueOf(activity.isCollect?5:4);
        return HttpUtils.request(activity, url);
    }

}
