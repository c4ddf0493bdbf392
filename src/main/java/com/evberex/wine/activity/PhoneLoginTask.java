/*
 * Completes a phone-number login by posting the SMS code, phone number and device id. On an ok
 * response it merges the returned fields into the stored AccountInfo and saves it. It then
 * registers for push under the user id, sends any existing push token to the server, broadcasts
 * the login and finishes LoginActivity with RESULT_OK. An empty body, a non-ok state or any
 * exception shows a toast, records the failure event and leaves the activity open.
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

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

class PhoneLoginTask extends AsyncTask<String, Void, String> {

    final LoginActivity activity;


    PhoneLoginTask(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog(activity.getString(R.string.info_logining));
    }


    @Override
    protected String doInBackground(String... params) {
        return requestPhoneLogin(params);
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
            activity.onUmengEvent("102_Login_Phone_Fail", "手机号登录失败");
        } else {
            try {
                JSONObject json = new JSONObject(result);
                // getString throws when state is missing, so that case ends in the catch block
                // rather than the else branch.
                if (json.getString("state").compareTo("ok") == 0) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    AccountManager accountMgr = new AccountManager(activity);
                    // Starting from the stored account keeps the existing value of any field the
                    // response omits. Only the token is required, since getString throws without
                    // it.
                    AccountInfo info = accountMgr.readAccount();
                    info.setToken(jsonObject.getString("x-vino-http-key"));
                    // mobile and header are also skipped when their value is JSON null, while
                    // userid and nick are checked only for presence.
                    if (jsonObject.has("mobile") && !jsonObject.isNull("mobile"))
                        info.setMobile(jsonObject.getString("mobile"));
                    if (jsonObject.has("userid"))
                        info.setId(jsonObject.getString("userid"));
                    if (jsonObject.has("nick"))
                        info.setNickname(jsonObject.getString("nick"));
                    if (jsonObject.has("header") && !jsonObject.isNull("header"))
                        info.setAvatar(jsonObject.getString("header"));
                    activity.onUmengEvent("102_Login_Phone_Succ", "手机号登录成功");
                    activity.setResult(Activity.RESULT_OK);
                    info.saveToPreferences(activity);
                    Context context = activity.getApplicationContext();
                    // The user id must parse as an int, or the exception reaches the catch block
                    // after the account has been saved and RESULT_OK set. Ids below 10 get a
                    // leading zero, so 7 becomes "07" while 42 stays "42".
                    int i = Integer.parseInt(new AccountManager(activity).readAccount().getId());
                    String s;
                    if (i < 10) {
                        s = "0" + String.valueOf(i);
                    } else {
                        s = String.valueOf(i);
                    }
                    XGPushManager.registerPush(context, s, new PhonePushCallback(this));
                    // The helper's push token is sent only if one is already held. The task runs
                    // on the thread pool executor, so it does not wait behind the serial AsyncTask
                    // queue.
                    if (activity.helper.getPushToken() != null) {
                        TokenRegisterTask task = new TokenRegisterTask(activity, activity, activity.helper.getPushToken());
                        /*直接放入到线程池中*/
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    activity.sendBroadcast(new Intent("com.evberex.wine.user_logined"));
                    activity.finish();
                } else {
                    /*登陆失败的信息*/
                    activity.onUmengEvent("102_Login_Phone_Fail", "手机号登录失败");
                    // getString throws if msg is missing, which leads to the parse-failed toast in
                    // the catch block instead.
                    String msg = json.getString("msg");
                    activity.toast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.onUmengEvent("102_Login_Phone_Fail", "手机号登录失败");
                activity.toast(R.string.error_parse_failed);
            }
        }
    }

    /**
     * A TreeMap hands the parameters to HttpUtils.post sorted by key: code, deviceID, mobile.
     */
    protected String requestPhoneLogin(String... params) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("code", activity.phoneNumberCode);
        map.put("mobile", activity.phoneNumber);
        map.put("deviceID", new DeviceInfo(activity).getDeviceId());
        return HttpUtils.post(activity, "https://m.wineshop.example/account/p-login-done.do", map);
    }
}
