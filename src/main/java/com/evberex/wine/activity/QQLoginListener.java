/*
 * Receives the QQ SDK login outcome. When "ret" equals 0, its "openid" and "access_token" are
 * handed to the activity's bindQq; errors and cancellation are ignored.
 */
package com.evberex.wine.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQLoginListener implements IUiListener {
    final QQClickListener loginClickListener;

    QQLoginListener(QQClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onComplete(Object response) {
        handleLoginResult((JSONObject) response);
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    public void handleLoginResult(JSONObject response) {
        try {
            // A non-zero ret or a missing key ends without binding, and exceptions are only
            // logged.
            int i = response.getInt("ret");
            if (i == 0) {
                String openId = response.getString("openid");
                String accessToken = response.getString("access_token");
                loginClickListener.activity.bindQq(openId, accessToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
