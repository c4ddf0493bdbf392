/*
 * Sends the birthday held in the activity's birthdayCalendar to the server. On success it writes
 * the birthday into the stored account, broadcasts a profile change and updates the birthday row.
 * A progress dialog is shown before the request and dismissed first thing afterwards.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import com.evberex.wine.R;
import com.evberex.wine.net.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Background task for uploading birthday
 */
class BirthdayUploadTask extends AsyncTask<String, Void, String> {

    final UserInfoActivity activity;

    BirthdayUploadTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return postBirthday(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.info_commiting));
    }

    /**
     * Handles request result
     *
     * @param result result string
     */
    protected void handleResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();

        try {
            // A null or non-JSON result, or a reply without "state", lands in the catch and shows
            // the parse-failure toast.
            JSONObject json = new JSONObject(result);
            if (json.getString("state").equals("ok")) {
                // The account is re-read from storage before the birthday is set, so the saved
                // copy starts from the stored account rather than the in-memory one.
                activity.user = activity.userManager.readAccount();
                activity.user.setBirthday(activity.birthdayFormat.format(activity.birthdayCalendar.getTime()));
                activity.user.saveToPreferences(activity);

                Intent intent = new Intent("com.evberex.wine.profile_changed");
                activity.sendBroadcast(intent);

                TextView content = (TextView) activity.findViewById(R.id.layoutBirthday).findViewById(R.id.content);
                // The row shows a four-digit year, two-digit month and two-digit day with Chinese
                // unit characters. Storage keeps birthdayFormat, the same format that was posted.
                SimpleDateFormat out = new SimpleDateFormat("yyyy年MM月dd日");
                content.setText(out.format(activity.birthdayCalendar.getTime()));

                activity.toast(R.string.info_setting_succ);
            } else {
                // Any state other than "ok" shows the server's own message; a reply without "msg"
                // falls to the catch.
                String msg = json.getString("msg");
                activity.toast(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.toast(R.string.error_parse_failed);
        }
    }

    /**
     * Sends request for setting birthday
     */
    protected String postBirthday(String... params) {
        // A TreeMap keeps parameters sorted by key; here there is only one.
        Map<String, String> post = new TreeMap<String, String>();
        post.put("birthday", activity.birthdayFormat.format(activity.birthdayCalendar.getTime()));
        return HttpUtils.post(activity, "https://m.winestore.example/account/setBirthday.do", post);
    }
}
