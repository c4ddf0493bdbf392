/*
 * Starts WeChat binding while no WeChat nickname is stored. If the WeChat app is not installed it
 * shows a toast; otherwise it sends an authorization request through the activity's wxApi.
 */
package com.evberex.wine.activity;

import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.evberex.wine.util.StringUtils;

/**
 * Click listener for wechat binding action
 */
class WeChatClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    WeChatClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_UserInfo_WX", "个人资料页微信点击");

        if (StringUtils.isEmpty(activity.user.getNickWechat())) {
            // 跳转到微信登录
            if (!activity.wxApi.isWXAppInstalled()) {
                Toast.makeText(activity, "您还没有安装微信！", Toast.LENGTH_SHORT).show();
            } else {
                // 发送授权请求
                SendAuth.Req req = new SendAuth.Req();
                // The request asks for the snsapi_userinfo scope and is tagged with transaction
                // "bind". Its reply arrives outside this listener.
                req.scope = "snsapi_userinfo";
                req.state = "none";
                req.transaction = "bind";
                activity.wxApi.sendReq(req);
            }
        }
    }
}
