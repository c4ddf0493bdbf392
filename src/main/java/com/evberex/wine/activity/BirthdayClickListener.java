/*
 * Opens a date picker for the birthday row only while no birthday is stored; once one is set, taps
 * are just logged. The picked date goes to BirthdayPickListener.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.util.StringUtils;
import com.evberex.wine.view.picker.BirthdayPicker;

import java.util.Calendar;

/**
 * Click listener for set birthday action
 */
class BirthdayClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    BirthdayClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onUmengEvent("102_UserInfo_Birthday", "个人资料页生日点击");

        if (StringUtils.isEmpty(activity.user.getBirthday())) {

            Calendar calendar = Calendar.getInstance();
            // Only the year is overwritten, so the picker opens on today's month and day but in
            // 1985.
            calendar.set(Calendar.YEAR, 1985);

            new BirthdayPicker(activity, true,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE))
                    .setCallback(new BirthdayPickListener(BirthdayClickListener.this)).show();
        }
    }

}
