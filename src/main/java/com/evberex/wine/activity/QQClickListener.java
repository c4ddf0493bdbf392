/*
 * Starts QQ binding from the profile row while no QQ nickname is stored. A still-valid SDK session
 * is bound straight away with its open id and access token. Otherwise the SDK login runs with a
 * fixed permission list, and QQLoginListener passes the result to bindQq.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.util.StringUtils;

/**
 * Click listener for QQ binding action
 */
class QQClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    QQClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_UserInfo_QQ", "个人资料页QQ点击");

        // Once a QQ nickname is stored, taps are only logged.
        if (StringUtils.isEmpty(activity.user.getQqNick())) {
            if (activity.tencent.isSessionValid()) {
                activity.bindQq(activity.tencent.getOpenId(), activity.tencent.getAccessToken());
            } else {
                // The comma-separated permission string goes to the SDK as one argument.
                activity.tencent.login(activity, "get_user_info,get_simple_userinfo," +
                                "get_user_profile,get_app_friends," +
                                "add_share,add_topic,list_album,upload_pic," +
                                "add_album,set_user_face,get_vip_info,get_vip_rich_info," +
                                "get_intimate_friends_weibo,match_nick_tips_weibo"
                        , new QQLoginListener(QQClickListener.this));
            }
        }
    }
}
