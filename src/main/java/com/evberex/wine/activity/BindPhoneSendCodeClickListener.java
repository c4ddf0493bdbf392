/*
 * Reads the phone number into the activity and, if it is not empty, starts SendCodeTask on the
 * thread pool. An empty number shows the input's hint as a toast instead.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.util.StringUtils;

class BindPhoneSendCodeClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneSendCodeClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number is stored on the activity because SendCodeTask reads it from there.
        activity.phoneNumber = activity.phoneInput.getText().toString();
        if (!StringUtils.isEmpty(activity.phoneNumber)) {
            SendCodeTask task = new SendCodeTask(activity);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            activity.toast(activity.phoneInput.getHint().toString());
        }
    }
}
