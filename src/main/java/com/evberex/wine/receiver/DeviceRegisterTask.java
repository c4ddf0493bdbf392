/*
 * Sends the push token to the app's server on a background thread and returns the response string
 * as the task result. The token and context come from the constructor, and register posts the
 * token as the single "token" parameter through HttpUtils.post.
 */
package com.evberex.wine.receiver;

import android.content.Context;
import android.os.AsyncTask;

import com.evberex.wine.net.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

class DeviceRegisterTask extends AsyncTask<String, Void, String> {
    private Context context;
    private String token;

    @Override
    protected String doInBackground(String... params) {
        return register(params);
    }


    public DeviceRegisterTask(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    protected String register(String... strings) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        return HttpUtils.post(context, "https://m.vineyard.example/device/androidRegister.do", params);
    }
}
