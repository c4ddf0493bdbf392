/*
 * Starts QQ login. Without a valid QQ session, it opens QQ authorization with the listed scopes
 * and hands the answer to QqLoginListener. With a valid session, it passes the session's openid
 * and access token straight to loginWithPhoneCode.
 */
package com.evberex.wine.activity;

import android.view.View;

/**
 * 功能：登录页 - QQ登录
 */

class QqLoginClickListener implements View.OnClickListener {

    /**
     * Package-private so that QqLoginListener can reach the activity.
     */
    final LoginActivity activity;

    QqLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_Login_QQ_Click", "QQ登录点击");
        activity.closeInput();
        if (!activity.tencentApi.isSessionValid()) {
            activity.tencentApi.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", new QqLoginListener(this));
        } else {
            activity.loginWithPhoneCode(activity.tencentApi.getOpenId(), activity.tencentApi.getAccessToken());
        }
    }

}
