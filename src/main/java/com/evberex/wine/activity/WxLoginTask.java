/*
 * Completes WeChat login by posting the authorization code held in activity.wxCode together with
 * the device ID. On an ok state it updates and saves the stored account and registers push under
 * the user's id. It then registers the helper token when one exists, reports RESULT_OK, broadcasts
 * the login and finishes LoginActivity. Any other outcome logs the failure event and, where
 * possible, shows a toast.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evberex.wine.R;
import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.DeviceInfo;
import com.evberex.wine.util.StringUtils;
import com.tencent.android.tpush.XGPushManager;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 功能：微信登录网络请求
 */

class WxLoginTask extends AsyncTask<String, Void, String> {
    private final LoginActivity activity;

    WxLoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = requestLogin(params);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        handleLoginResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.retrieving_account_information));
    }

    protected void handleLoginResult(String result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("state") && json.getString("state").compareTo("ok") == 0) {
                    AccountInfo account = new AccountManager(activity).readAccount();
                    JSONObject accountDataJson = json.getJSONObject("data");
                    // The token is required: a missing key throws, and the login fails in the
                    // catch below. The other fields are optional.
                    account.setToken(accountDataJson.getString("x-vino-http-key"));
                    // mobile and header are also skipped when present but JSON null, so the stored
                    // values are kept.
                    if (accountDataJson.has("mobile") && !accountDataJson.isNull("mobile")) {
                        account.setMobile(accountDataJson.getString("mobile"));
                    }
                    if (accountDataJson.has("userid")) {
                        account.setId(accountDataJson.getString("userid"));
                    }
                    if (accountDataJson.has("nick")) {
                        account.setNickname(accountDataJson.getString("nick"));
                    }
                    if (accountDataJson.has("header") && !accountDataJson.isNull("header")) {
                        account.setAvatar(accountDataJson.getString("header"));
                    }
                    activity.onUmengEvent("102_Login_WX_Succ", "微信登录成功");
                    // Saved before the push alias is built, because the alias reads the id through
                    // a new readAccount call.
                    account.saveToPreferences(activity);
                    Context context = activity.getApplicationContext();
                    int id = Integer.parseInt(new AccountManager(activity).readAccount().getId());
                    // Ids below 10 get a leading zero, so 7 becomes "07" while 12 stays "12". A
                    // non-numeric id makes parseInt throw, and the catch turns that into a failure
                    // event after the account has already been saved.
                    String account2 = id < 10 ? "0" + id : String.valueOf(id);
                    XGPushManager.registerPush(context, account2, new WxPushCallback(this));

                    // Runs only when the helper holds a token, which is passed to
                    // TokenRegisterTask on the thread pool.
                    if (activity.helper.getToken() != null) {
                        new TokenRegisterTask(activity, activity, activity.helper.getToken()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }

                    Toast.makeText(activity, R.string.info_login_succ, Toast.LENGTH_SHORT).show();

                    // RESULT_OK is set before finish(), so a caller that started login for a
                    // result receives it.
                    activity.setResult(Activity.RESULT_OK);
                    Intent sendIntent = new Intent("com.evberex.wine.user_logined");
                    activity.sendBroadcast(sendIntent);

                    activity.finish();
                } else {
                    activity.onUmengEvent("102_Login_WX_Fail", "微信登录失败");
                    // A missing msg makes getString throw. The catch then logs the failure event a
                    // second time, and no toast appears.
                    String error = json.getString("msg");
                    activity.toast(error);
                }

            } catch (Exception e) {
                e.printStackTrace();
                activity.onUmengEvent("102_Login_WX_Fail", "微信登录失败");
            }
        } else {
            activity.onUmengEvent("102_Login_WX_Fail", "微信登录失败");
            Toast.makeText(activity, R.string.error_login_failed, Toast.LENGTH_SHORT).show();
        }
    }

    protected String requestLogin(String... params) {
        Map<String, String> extraPostParams = new TreeMap<>();
        extraPostParams.put("code", activity.wxCode);
        extraPostParams.put("deviceID", new DeviceInfo(activity).getDeviceId());
        return HttpUtils.requestWithParams(activity, "https://m.shop.example/wx/sso/login.do", extraPostParams);
    }

}
