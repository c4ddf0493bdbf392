/*
 * Logs a tap on the email row and opens SetEmailActivity for a result, but only while no email is
 * stored. Once an email is set, the row only logs.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.util.StringUtils;

/**
 * Click listener for set email action
 */
class EmailClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    EmailClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_UserInfo_Email", "个人资料页邮箱点击");

        if (StringUtils.isEmpty(activity.user.getEmail())) {
            Intent intent = new Intent();

            intent.setClass(activity, SetEmailActivity.class);
            // Request code 9 identifies this result in the activity's onActivityResult.
            activity.startActivityForResult(intent, 9);

        }
    }
}
