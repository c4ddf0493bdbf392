// Stand-in for QQ connect's Tencent (outside SDK, no registry serves it). There is no QQ sign-in
// service: login completes at once with a local identity (an open id made once on this device and
// a fresh access token) handed to the app's IUiListener on the main thread, in the JSON shape the
// app reads (ret, openid, access_token, expires_in); the app's own login task then takes it to
// the backend. The session is kept in SharedPreferences until it expires.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;

    private final SharedPreferences prefs;

    private Tencent(Context context, String appId) {
        prefs = context.getApplicationContext().getSharedPreferences("tencent_qq_" + appId, Context.MODE_PRIVATE);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context, appId);
    }

    public boolean isSessionValid() {
        return getAccessToken() != null && System.currentTimeMillis() < prefs.getLong("expires_at", 0);
    }

    public String getOpenId() {
        return prefs.getString("openid", null);
    }

    public String getAccessToken() {
        return prefs.getString("access_token", null);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        String openId = getOpenId();
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        prefs.edit().putString("openid", openId).putString("access_token", accessToken)
                .putLong("expires_at", System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000).apply();
        final JSONObject response;
        try {
            response = new JSONObject().put("ret", 0).put("openid", openId)
                    .put("access_token", accessToken).put("expires_in", EXPIRES_IN_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    /** Login does not go through another screen here, so there is no result to take. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
