/*
 * Closes LoginActivity when the close control on the login page is tapped, without setting a
 * result.
 */
package com.evberex.wine.activity;

import android.view.View;

/**
 * 功能：登录页 - 关闭
 */

class LoginFinishClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginFinishClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
