/*
 * Fetches the share text for inviting friends and, on success, opens a ShareDialog docked at the
 * bottom of the screen. A progress dialog covers the request and is dismissed before the reply is
 * parsed. An empty reply, a state other than ok, missing data or bad JSON closes the dialog and
 * shows nothing.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.Window;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.share.ShareDialog;
import com.evberex.wine.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：推广余额页分享好友
 */

class InviteShareTask extends AsyncTask<String, Void, String> {
    private final InviteActivity activity;

    InviteShareTask(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = fetchShareScript(params);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        handleShareScript(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog("");
    }

    protected void handleShareScript(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject rootObject = new JSONObject(result);
                if (rootObject != null) {
                    // optString returns an empty string for a missing state, so this comparison
                    // does not throw and simply fails.
                    if (rootObject.optString("state").equals("ok")) {
                        JSONObject dataObject = rootObject.optJSONObject("data");
                        if (dataObject != null) {
                            // Keys are matched case-sensitively, including pic_Url and link_Url. A
                            // missing key reaches the dialog as an empty string.
                            ShareDialog dialog = new ShareDialog(activity, R.layout.dialog_share, dataObject.optString("title"), dataObject.optString("desc"), dataObject.optString("pic_Url"),
                                    dataObject.optString("link_Url"), dataObject.optString("circle"));
                            Window window = dialog.getWindow();
                            // Gravity is set on the dialog's window before show(), so the dialog
                            // opens anchored to the bottom.
                            window.setGravity(Gravity.BOTTOM);
                            dialog.show();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected String fetchShareScript(String... arg0) {
        return HttpUtils.request(activity, "https://m.shop.example/invite/getShareScript.do");
    }

}
