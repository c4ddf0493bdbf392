/*
 * Signs a URL for the page by reading "url" and choosing DeviceInfo's guest key or user key by
 * login state. It passes the url, the key and the account token to SignatureHelper.sign. Each
 * entry of the returned map is copied into a JSON result, which goes back to the callback on the
 * UI thread.
 */
package com.evberex.wine.activity;

import android.util.Log;

import com.evberex.wine.account.AccountInfo;
import com.evberex.wine.net.SignatureHelper;
import com.evberex.wine.util.DeviceInfo;
import com.evberex.wine.view.BridgeCallback;
import com.evberex.wine.view.BridgeHandler;

import java.util.Map;

import org.json.JSONObject;

class SignatureBridge implements BridgeHandler {

    final WebviewActivity activity;

    SignatureBridge(WebviewActivity webviewactivity) {
        activity = webviewactivity;
    }

    @Override
    public void handle(Object obj, BridgeCallback bridgecallback) {
        Log.i("WebJS", (new StringBuilder()).append("signature ").append(obj).toString());
        JSONObject request = (JSONObject) obj;
        final JSONObject result = new JSONObject();
        try {
            // getString throws for a missing url, and the catch then sends an empty JSON object. A
            // null map also leaves the result empty, and an exception partway through copying
            // leaves only the entries copied so far.
            String url = request.getString("url");
            AccountInfo accountinfo = activity.accountManager.readAccount();
            String s = accountinfo.getToken();
            String key;
            // Logged-out users sign with the guest key and logged-in users with the user key. The
            // account token is passed in both cases.
            if (!accountinfo.isLoggedIn()) {
                key = (new DeviceInfo(activity.webView.getContext())).getGuestKey();
            } else {
                key = (new DeviceInfo(activity.webView.getContext())).getUserKey();
            }
            Map<String, String> signed = SignatureHelper.sign(url, key, s);
            if (signed != null) {
                for (Map.Entry<String, String> entry : signed.entrySet()) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Log.i("WebJS", (new StringBuilder()).append("signature callback ").append(result.toString()).toString());
        activity.runOnUiThread(new SignatureCallbackRunnable(this, bridgecallback, result));
    }
}
