/*
 * Sends the email entered in SetEmailActivity to the server and reports the outcome. A progress
 * dialog covers the request. On state "ok" it returns the email to the caller as RESULT_OK and
 * closes the screen; on "failed" it shows the server's message.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

class SetEmailTask extends AsyncTask<String, Void, String> {
    private final SetEmailActivity activity;

    SetEmailTask(final SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return requestSetEmail(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResponse(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown on the UI thread before doInBackground starts and dismissed first in
        // handleResponse.
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }

    protected void handleResponse(String result) {
        super.onPostExecute(result);
        // Dismissed before any return or parse, so the dialog never outlives the request.
        activity.dismissProgressDialog();
        // An empty reply is treated as a network failure.
        if (StringUtils.isEmpty(result)) {
            activity.toast(R.string.error_network_failed);
            return;
        }
        try {
            JSONObject resultObject = new JSONObject(result);
            String state = resultObject.optString("state");
            // The caller receives the submitted email in the "email" extra of a RESULT_OK result.
            if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                Intent intent = new Intent();
                intent.putExtra("email", activity.email);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.toast(R.string.info_setting_succ);
                activity.finish();
            } else if (!StringUtils.isEmpty(state)
                    && state.equals("failed")) {
                String msg = resultObject.optString("msg");
                activity.toast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a reply that is not JSON, ends up as the error_parse_failed
            // toast.
            activity.toast(R.string.error_parse_failed);
        }
    }

    protected String requestSetEmail(String... params) {
        // The only parameter is the trimmed email stored by SetEmailClickListener.
        Map<String, String> map = new TreeMap<String, String>();
        map.put("email", activity.email);
        String url = "https://m.vinoshop.example/account/setEmail.do";
        return HttpUtils.requestWithParams(activity, url, map);
    }
}
