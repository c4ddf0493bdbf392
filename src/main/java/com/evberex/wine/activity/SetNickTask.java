/*
 * Sends the new nickname to the server under a progress dialog. On state "ok" it shows a success
 * toast, returns the nickname as RESULT_OK and closes the screen; otherwise it shows the server's
 * msg text.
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

class SetNickTask extends AsyncTask<String, Void, String> {

    private final SetNickActivity activity;

    SetNickTask(final SetNickActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... strings) {
        return requestSetNick(strings);
    }

    @Override
    protected void onPostExecute(String s) {
        handleResponse(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.please_wait));
    }

    protected void handleResponse(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        if (StringUtils.isEmpty(result)) {
            activity.toast(R.string.error_network_failed);
            return;
        }
        try {
            JSONObject resultObject = new JSONObject(result);
            // getString throws when "state" is missing, which lands in the catch block as a parse
            // failure.
            if (resultObject.getString("state").equals("ok")) {
                Intent intent = new Intent();
                intent.putExtra("nick", activity.unusedNick);
                activity.toast(R.string.info_setting_succ);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                // Any state other than "ok" reads "msg" with getString, so a reply without it also
                // ends in the parse-failure toast.
                String msg = resultObject.getString("msg");
                activity.toast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Covers both non-JSON replies and missing state or msg keys.
            activity.toast(R.string.error_parse_failed);
        }
    }

    protected String requestSetNick(String... params) {
        Map<String, String> map = new TreeMap<String, String>();
        // Sends the trimmed nickname stored by SetNickClickListener.
        map.put("nickname", activity.unusedNick);
        String url = "https://m.vinoshop.example/account/setNickname.do";
        return HttpUtils.requestWithParams(activity, url, map);
    }
}
