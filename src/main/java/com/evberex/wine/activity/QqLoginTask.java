/*
 * Exchanges a QQ openId and token, plus the device id, for an account session. On an ok response
 * it merges the returned fields into the stored AccountInfo, saves it and toasts success. It then
 * registers a push alias from the user id, sends any existing push token to the server, sets
 * RESULT_OK, broadcasts the login and finishes LoginActivity. Every other outcome after parsing
 * falls through to one parse-failed toast and failure event.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.DeviceInfo;
import com.evberex.wine.util.StringUtils;
import com.tencent.android.tpush.XGPushManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

class QqLoginTask extends AsyncTask<String, Void, String> {

    final LoginActivity activity;
    final String openId;
    final String token;


    QqLoginTask(LoginActivity activity, String openId, String token) {
        this.activity = activity;
        this.openId = openId;
        this.token = token;
    }


    @Override
    protected void onPreExecute() {
        activity.showProgressDialog("正在获取用户信息");
    }


    @Override
    protected String doInBackground(String... params) {
        return requestLogin(params);
    }


    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }


    protected void handleResult(String result) {
        activity.dismissProgressDialog();
        // An empty body gets the network-failed toast and returns early, so the fall-through
        // failure lines at the end are not reached.
        if (StringUtils.isEmpty(result)) {
            activity.onUmengEvent("102_Login_QQ_Fail", "QQ登录失败");
            activity.toast(R.string.error_network_failed);
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // A non-ok state and any exception both fall through to the shared failure lines after
            // the try block; only the success branch returns.
            if (json.getString("state").compareTo("ok") == 0) {
                JSONObject jsonObject = json.getJSONObject("data");
                AccountManager accountMgr = new AccountManager(activity);
                AccountInfo info = accountMgr.readAccount();
                info.setToken(jsonObject.getString("x-vino-http-key"));
                // mobile and header must be present and not null, while userid and nick need only
                // be present. Fields the response omits keep their stored values.
                if (jsonObject.has("mobile") && !jsonObject.isNull("mobile"))
                    info.setMobile(jsonObject.getString("mobile"));
                if (jsonObject.has("userid"))
                    info.setId(jsonObject.getString("userid"));
                if (jsonObject.has("nick"))
                    info.setNickname(jsonObject.getString("nick"));
                if (jsonObject.has("header") && !jsonObject.isNull("header"))
                    info.setAvatar(jsonObject.getString("header"));
                info.saveToPreferences(activity);
                activity.onUmengEvent("102_Login_QQ_Succ", "QQ登录成功");
                activity.toast(R.string.info_login_succ);
                Context context = activity.getApplicationContext();
                // The id is parsed as an int and padded to two digits below 10, so 3 becomes "03".
                // A non-numeric id throws into the catch block after the account has been saved
                // and the success toast shown.
                int i = Integer.parseInt(new AccountManager(activity).readAccount().getId());
                String str;
                if (i < 10) {
                    str = "0" + String.valueOf(i);
                } else {
                    str = String.valueOf(i);
                }
                XGPushManager.registerPush(context, str, new QqPushCallback(this));
                // Sending the helper's push token is skipped when none is held yet. When sent, it
                // runs on the thread pool executor rather than the serial default.
                if (activity.helper.getPushToken() != null) {
                    TokenRegisterTask task = new TokenRegisterTask(activity, activity, activity.helper.getPushToken());
                    /*直接放入到线程池中*/
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                activity.setResult(Activity.RESULT_OK);
                activity.sendBroadcast(new Intent("com.evberex.wine.user_logined"));
                activity.finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.toast(R.string.error_parse_failed);
        activity.onUmengEvent("102_Login_QQ_Fail", "QQ登录失败");
    }


    protected String requestLogin(String... params) {
        // A LinkedHashMap keeps the insertion order openid, token, deviceID when the parameters
        // are handed to HttpUtils.post.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("openid", this.openId);
        map.put("token", this.token);
        map.put("deviceID", new DeviceInfo(activity).getDeviceId());
        return HttpUtils.post(activity, "https://m.wineshop.example/qq/sso/login.do", map);
    }
}
