/*
 * Logs a tap on the phone row and, only while no mobile number is stored, opens BindPhoneActivity
 * for a result under request code 9999. With a number set, the tap does nothing further.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.util.StringUtils;

/**
 * Click listener for set phone action
 */
class PhoneClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    PhoneClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_UserInfo_Phone", "个人资料页手机号点击");

        if (StringUtils.isEmpty(activity.user.getMobile())) {
            Intent intent = new Intent(activity, BindPhoneActivity.class);
            activity.startActivityForResult(intent, 9999);
        }
    }
}
