/*
 * Posts a wine evaluation in the background and, on success, routes to a result page. onPreExecute
 * shows a progress dialog, doInBackground sends the activity's wineId and reason to the server,
 * and onPostExecute hands the raw reply to handleResponse on the UI thread. On a reply with state
 * "ok" and a data object, it opens the returned link with reward details and stores a result
 * Intent carrying the wine id on RecommendReasonActivity.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateSubmitTask extends AsyncTask<String, Void, String> {

    private final RecommendReasonActivity activity;

    EvaluateSubmitTask(RecommendReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return requestEvaluate(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResponse(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Empty message, so the dialog shows only its spinner; handleResponse dismisses it
        // whatever the reply.
        activity.showProgressDialog("");
    }

    protected void handleResponse(String result) {
        super.onPostExecute(result);
        // Dismissed before parsing, so a malformed reply that throws JSONException still clears
        // the dialog.
        activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject resultObject = new JSONObject(result);
                if (resultObject != null) {
                    String state = resultObject.optString("state");
                    if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                        JSONObject dataObject = resultObject.optJSONObject("data");
                        if (dataObject != null) {
                            String linkUrl = dataObject.optString("linkUrl");
                            // The opt* getters fall back to 0, false or "" when a key is missing,
                            // so a sparse data object still produces a full Bundle.
                            int integralAward = dataObject.optInt("integrationQuantity");
                            Bundle bundle = new Bundle();
                            bundle.putInt("integral", integralAward);
                            bundle.putInt("shareCount", dataObject.optInt("shareCount"));
                            bundle.putBoolean("maxLimit", dataObject.optBoolean("maxLimit"));
                            bundle.putString("backText", "完成");
                            // The linkUrl from the reply is opened through AppRouter with the
                            // reward Bundle as its arguments.
                            AppRouter.getInstance().open(linkUrl, bundle);

                            // Set only on success; on an empty reply, a state other than "ok" or a
                            // missing data object, resultIntent is left as it was.
                            activity.resultIntent = new Intent();
                            activity.resultIntent.putExtra("id", activity.wineBean.getId());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String requestEvaluate(String... params) {
        // TreeMap keeps the parameters sorted by key, so "info" always comes before "productId";
        // the varargs passed to execute are ignored.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("productId", activity.wineId);
        map.put("info", activity.reason);
        String url = "https://m.vinoshop.example/expert/writeVinoEvaluate.do";
        return HttpUtils.requestWithParams(activity, url, map);
    }
}
