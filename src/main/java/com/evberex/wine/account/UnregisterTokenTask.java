/*
 * Background task started by logout. It sends the old push device token to the server and logs the
 * JSON reply. doInBackground makes the request off the main thread and returns the raw response.
 * onPostExecute then passes that response to handleResult on the main thread.
 */
package com.evberex.wine.account;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

class UnregisterTokenTask extends AsyncTask<String, String, String> {
    private String token;
    private Context context;
    final AccountManager accountManager;

    public UnregisterTokenTask(AccountManager accountManager, Context context, String token) {
        super();
        this.accountManager = accountManager;
        this.context = context;
        this.token = token;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        handleResult(s);
    }

    protected void handleResult(String s) {
        super.onPostExecute(s);
        // An empty or null response is ignored without being parsed.
        if (!StringUtils.isEmpty(s)) {
            try {
                JSONObject result = new JSONObject(s);
                Log.d("TPush", "取消注册后token后得到的返回值" + result.toString());
            } catch (Exception e) {
                // A response that is not valid JSON is only printed, and nothing is retried.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // LinkedHashMap keeps the request parameters in the order they were inserted.
        Map<String, String> requestParams = new LinkedHashMap<>();
        Log.d("TPush", "取消注册后得到的用户的token值:" + this.token);
        requestParams.put("token", this.token);
        String response = HttpUtils.request(context, "https://m.shop.example/device/androidRegister.do", requestParams);
        return response;
    }
}
