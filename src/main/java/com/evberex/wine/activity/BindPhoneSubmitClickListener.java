/*
 * Checks the phone number first and then the verification code. For the first empty field, it
 * toasts that field's hint and stops. Only when both are present does it start BindPhoneSubmitTask
 * on the thread pool. Both values are stored on the activity, where the task reads them.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.util.StringUtils;

class BindPhoneSubmitClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneSubmitClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumber = activity.phoneInput.getText().toString();
        if (StringUtils.isEmpty(activity.phoneNumber)) {
            activity.toast(activity.phoneInput.getHint().toString());
            return;
        }
        activity.verifyCode = activity.codeInput.getText().toString();
        if (StringUtils.isEmpty(activity.verifyCode)) {
            activity.toast(activity.codeInput.getHint().toString());
            return;
        }
        BindPhoneSubmitTask task = new BindPhoneSubmitTask(activity);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
