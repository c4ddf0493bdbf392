/*
 * Receives the QQ authorization outcome. A reply with ret 0 forwards its openid and access_token
 * to loginWithPhoneCode. Errors, cancellation and unreadable replies only log the QQ failure
 * event.
 */
package com.evberex.wine.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {

    private final QqLoginClickListener clickListener;

    QqLoginListener(QqLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete(Object response) {
        handleLoginJson((JSONObject) response);
    }

    @Override
    public void onError(UiError e) {
        clickListener.activity.onUmengEvent("102_Login_QQ_Fail", "QQ登录失败");
    }

    public void handleLoginJson(JSONObject json) {
        try {
            int ret = json.getInt("ret");
            // A nonzero ret neither logs in nor records a failure event; the method just returns.
            if (ret == 0) {
                String openid = json.getString("openid");
                String accessToken = json.getString("access_token");
                clickListener.activity.loginWithPhoneCode(openid, accessToken);
            }
        } catch (Exception e) {
            clickListener.activity.onUmengEvent("102_Login_QQ_Fail", "QQ登录失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        clickListener.activity.onUmengEvent("102_Login_QQ_Fail", "QQ登录失败");
    }

}
