/*
 * Requests an SMS login code for LoginActivity.phoneNumber in the background, with a progress
 * dialog shown from onPreExecute until handleResult runs on the UI thread. When the response state
 * is ok, it starts a 60-second countdown on a fresh Timer, and each CodeCountdownTask tick drives
 * the resend button. An empty body, any other state or a parse error produces a toast instead.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

import org.json.JSONObject;

class LoginSendCodeTask extends AsyncTask<String, Void, String> {

    final LoginActivity activity;


    LoginSendCodeTask(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }


    @Override
    protected String doInBackground(String... params) {
        return requestSmsCode(params);
    }


    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }


    protected void handleResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        if (StringUtils.isEmpty(result)) {
            activity.toast(R.string.error_network_failed);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // getString throws when state is missing, so that case ends in the catch block with
            // the parse-failed toast.
            if (json.getString("state").equals("ok")) {
                activity.pushCountdown = 60;
                if (activity.countdownTimer != null)
                    activity.countdownTimer.purge();
                activity.countdownTimer = new Timer();
                // The first tick has a delay of 0, so the button is disabled at once and then
                // counts down once every 1000 ms.
                activity.countdownTimer.scheduleAtFixedRate(new CodeCountdownTask(activity), 0, 1000);
                activity.toast(R.string.info_code_send);
            } else {
                // A message supplied by the server is shown in preference to the generic
                // send-failed string.
                String msg = json.optString("msg");
                if (StringUtils.isEmpty(msg)) {
                    activity.toast(R.string.error_send_code);
                } else {
                    activity.toast(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.toast(R.string.error_parse_failed);
        }
    }


    protected String requestSmsCode(String... params) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("mobile", activity.phoneNumber);
        return HttpUtils.post(activity, "https://m.wineshop.example/account/p-login.do", map);
    }
}
