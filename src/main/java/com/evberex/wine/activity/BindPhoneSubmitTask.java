/*
 * Posts the phone number and code held by the activity to the binding endpoint and handles the
 * answer on the UI thread. An ok state returns the number to the caller as the mobile extra with
 * RESULT_OK, broadcasts a profile change, and closes the screen. Any other state shows the
 * server's msg text. An empty response gives a network-error toast, and any exception gives a
 * parse-error toast.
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

class BindPhoneSubmitTask extends AsyncTask<String, Void, String> {
    final BindPhoneActivity activity;

    BindPhoneSubmitTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }

    @Override
    protected void onPostExecute(String s) {
        parseResponse(s);
    }

    protected void parseResponse(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        if (StringUtils.isEmpty(s)) {
            activity.toast(R.string.error_network_failed);
        } else {
            try {
                JSONObject object = new JSONObject(s);
                // getString throws if state is missing, which leads to the parse-error toast.
                String state = object.getString("state");
                if (state.equals("ok")) {
                    Intent data = new Intent();
                    data.putExtra("mobile", activity.phoneNumber);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.sendBroadcast(new Intent("com.evberex.wine.profile_changed"));
                    activity.finish();
                } else {
                    // A non-ok answer without msg also throws and ends in the parse-error toast.
                    String msg = object.getString("msg");
                    activity.toast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.toast(R.string.error_parse_failed);
            }
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return submitBind(params);
    }

    protected String submitBind(String... params) {
        String url = "https://m.vinoapp.example/account/p-bind-done.do";
        // A TreeMap iterates its keys in sorted order, so code comes before mobile.
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", activity.phoneNumber);
        map.put("code", activity.verifyCode);
        return HttpUtils.post(activity, url, map);
    }
}
