/*
 * Asks the server to send a verification code to the activity's phone number. On an ok state it
 * starts a countdown that locks the send button. Each Timer tick runs ResendCountdownTask, which
 * updates the button through ResendCountdownUpdater until the count reaches zero. A non-ok state
 * shows the server message, an empty response gives a network-error toast, and any exception gives
 * a parse-error toast.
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

class SendCodeTask extends AsyncTask<String, Void, String> {
    final BindPhoneActivity activity;

    SendCodeTask(BindPhoneActivity activity) {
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
                String state = object.getString("state");
                if (state.equals("ok")) {
                    // The count is reset before the timer starts, so the first tick sees the full
                    // 60.
                    activity.countDownSeconds = 60;
                    if (activity.countDownTimer != null) {
                        activity.countDownTimer.purge();
                    }
                    activity.countDownTimer = new Timer();
                    // The first tick runs with no delay, and later ticks follow every 1000 ms.
                    activity.countDownTimer.scheduleAtFixedRate(new ResendCountdownTask(activity), 0, 1000);
                } else {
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
        return requestCode(params);
    }

    protected String requestCode(String... params) {
        String url = "https://m.vinoapp.example/account/p-bind.do";
        Map<String, String> map = new TreeMap<>();
        map.put("mobile", activity.phoneNumber);
        return HttpUtils.post(activity, url, map);
    }
}
