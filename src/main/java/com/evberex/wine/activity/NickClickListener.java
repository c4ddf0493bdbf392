/*
 * Logs a tap on the nickname row and always opens SetNickActivity for a result, unlike the email
 * and phone rows. Request code 99 marks its reply.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class NickClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    NickClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_UserInfo_Nick", "个人资料页昵称点击");

        Intent intent = new Intent();
        intent.setClass(activity, SetNickActivity.class);
        activity.startActivityForResult(intent, 99);

    }
}
