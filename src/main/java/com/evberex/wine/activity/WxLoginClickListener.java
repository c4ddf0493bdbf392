/*
 * Starts the WX login. It records the click and hides the keyboard through closeInput. If the WX
 * app is not installed it toasts and records a failure; otherwise it sends a SendAuth request with
 * scope snsapi_userinfo through wxApi.
 */
package com.evberex.wine.activity;

import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;

class WxLoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    WxLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_Login_WX_Click", "微信登录点击");
        activity.closeInput();
        if (!activity.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "您还没有安装微信！", Toast.LENGTH_SHORT).show();
            activity.onUmengEvent("102_Login_WX_Fail", "微信登录失败");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            req.transaction = "login";
            activity.wxApi.sendReq(req);
        }
    }
}
