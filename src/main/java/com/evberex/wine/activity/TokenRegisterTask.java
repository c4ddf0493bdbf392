/*
 * Posts a push token to the device registration endpoint using the supplied Context, and on the UI
 * thread only logs the parsed JSON reply. An empty reply is ignored and a parse error is printed.
 * The login tasks create it with the LoginActivity as both activity and context and run it on the
 * thread pool executor.
 */
package com.evberex.wine.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

class TokenRegisterTask extends AsyncTask<String, Void, String> {

    final LoginActivity activity;
    private String                    token;
    private Context                   context;


    public TokenRegisterTask(LoginActivity activity, Context context, String token) {
        this.activity = activity;
        this.context = context;
        this.token = token;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected void handleResult(String result) {
        // Nothing in this class but log output depends on the reply, so a failed registration does
        // not affect the login flow.
        super.onPostExecute(result);
        try {
            if (StringUtils.isEmpty(result)) {
                return;
            }
            JSONObject json = new JSONObject(result);
            Log.d("TPush", "登录后token后得到的返回值" + json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected String registerToken(String... params) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        Log.d("TPush", "登录后得到的用户的token值:" + token);
        map.put("token", token);
        return HttpUtils.post(context, "https://m.wineshop.example/device/androidRegister.do", map);
    }


    @Override
    protected String doInBackground(String... params) {
        //注册方法
        return registerToken(params);
    }


    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }
}
