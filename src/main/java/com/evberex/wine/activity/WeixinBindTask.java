/*
 * Binds WeChat to the signed-in user by posting the authorization code held in activity.authCode,
 * so that field must be set before the task runs. On an "ok" reply the WeChat nickname and avatar
 * are copied into the stored account. The profile is then refreshed, a success toast is shown and
 * a profile change is broadcast.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Background task for binding weixin
 */
class WeixinBindTask extends AsyncTask<String, Void, String> {
    final UserInfoActivity activity;

    WeixinBindTask(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return postBindRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.retrieving_account_information));
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        // A null or empty reply shows the login-failure toast, and nothing is parsed.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.getString("state").equals("ok")) {
                    // A fresh account is read from AccountManager, so the stored copy is updated
                    // rather than activity.user.
                    AccountInfo user = new AccountManager(activity).readAccount();
                    // Here "wx_nick" and "header" are read from the top level of the reply, not
                    // from a "data" object. Each is applied only when present and not JSON null.
                    if (json.has("wx_nick") && !json.isNull("wx_nick")) {
                        user.setNickWechat(json.getString("wx_nick"));
                    }
                    if (json.has("header") && !json.isNull("header")) {
                        user.setAvatar(json.getString("header"));
                    }
                    user.saveToPreferences(activity);

                    activity.refreshUserInfo();
                    activity.toast(R.string.info_bind_succ);

                    Intent intent = new Intent("com.evberex.wine.profile_changed");
                    activity.sendBroadcast(intent);
                } else {
                    String msg = json.getString("msg");
                    activity.toast(msg);
                }
            } catch (Exception e) {
                // Parse errors, or a non-"ok" reply without "msg", are only logged; the user sees
                // nothing beyond the closed dialog.
                e.printStackTrace();
            }

        } else {
            activity.toast(R.string.error_login_failed);
        }
    }

    protected String postBindRequest(String... params) {
        // The authorization code is the only posted parameter.
        Map<String, String> post = new TreeMap<>();
        post.put("code", activity.authCode);
        return HttpUtils.post(activity, "https://m.winestore.example/wx/sso/bind.do", post);
    }
}
