/*
 * Validates the phone number and code, then starts the phone login. Both values are stored on the
 * activity first. The phone is checked before the code, so only one hint toast shows per tap.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.util.StringUtils;

/**
 * 功能：登录页 - 提交
 */

class LoginSubmitClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumber = activity.etInputNumber.getText().toString();
        activity.phoneNumberCode = activity.etInputNumberCode.getText().toString();
        if (StringUtils.isEmpty(activity.phoneNumber)) {
            activity.toast(R.string.hint_input_phone);
        } else if (StringUtils.isEmpty(activity.phoneNumberCode)) {
            activity.toast(R.string.hint_input_code);
        } else {
            // The analytics event is logged only for a tap that passes validation, just before the
            // keyboard closes and PhoneLoginTask starts on the thread pool.
            activity.onUmengEvent("102_Login_Phone_Click", "手机号登录点击");
            activity.closeInput();
            new PhoneLoginTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }
}
