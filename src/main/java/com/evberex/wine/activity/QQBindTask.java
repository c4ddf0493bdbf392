/*
 * Binds a QQ account to the signed-in user by posting its open id and access token. The returned
 * QQ nickname and avatar are then merged into the stored account. A progress dialog covers the
 * request. Afterwards the profile is refreshed, a success toast is shown and a profile change is
 * broadcast; failures show a network, server or parse message.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Background task for binding QQ
 */
class QQBindTask extends AsyncTask<String, Void, String> {
    final UserInfoActivity activity;
    /**
     * openId and token are sent unchanged, exactly as bindQq received them.
     */
    final String openId;
    final String token;

    QQBindTask(UserInfoActivity activity, String openId, String token) {
        this.activity = activity;
        this.openId = openId;
        this.token = token;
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
        activity.showProgressDialog("正在获取用户信息");
    }

    protected void handleResult(String result) {
        activity.dismissProgressDialog();
        // A null or empty reply is treated as a network failure before any parsing.
        if (StringUtils.isEmpty(result)) {
            activity.toast(R.string.error_network_failed);
        } else {
            try {
                JSONObject json = new JSONObject(result);
                int i = json.getString("state").compareTo("ok");
                if (i == 0) {
                    JSONObject data = json.getJSONObject("data");
                    // The account is read afresh from AccountManager, and that copy is saved
                    // rather than the activity's user field.
                    AccountInfo user = new AccountManager(activity).readAccount();
                    // Each field is applied only when present and not JSON null, so a reply with
                    // only "header" keeps the current nickname.
                    if (data.has("qq_nick") && !data.isNull("qq_nick")) {
                        user.setQqNick(data.getString("qq_nick"));
                    }
                    if (data.has("header") && !data.isNull("header")) {
                        user.setAvatar(data.getString("header"));
                    }
                    user.saveToPreferences(activity);

                    activity.refreshUserInfo();
                    activity.toast(R.string.info_bind_succ);

                    Intent intent = new Intent("com.evberex.wine.profile_changed");
                    activity.sendBroadcast(intent);
                } else {
                    // A non-"ok" reply without "msg" throws and shows the parse-failure toast
                    // instead.
                    String msg = json.getString("msg");
                    activity.toast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.toast(R.string.error_parse_failed);
            }
        }
    }

    protected String postBindRequest(String... params) {
        // LinkedHashMap keeps the posted order as openid, then token.
        Map<String, String> post = new LinkedHashMap<>();
        post.put("openid", openId);
        post.put("token", token);
        return HttpUtils.post(activity, "https://m.winestore.example/qq/sso/bind.do", post);
    }
}
