/*
 * Requests a verification code for the entered phone number. With an empty number it only shows a
 * hint toast; otherwise it focuses the code field, opens the keyboard and starts
 * LoginSendCodeTask.
 */
package com.evberex.wine.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.evberex.wine.R;
import com.evberex.wine.util.StringUtils;

/**
 * 功能：登录页 - 获取验证码
 */

class LoginSendCodeClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    LoginSendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Stored on the activity before the task starts, since the task is executed without
        // arguments.
        activity.phoneNumber = activity.etInputNumber.getText().toString();
        if (StringUtils.isEmpty(activity.phoneNumber)) {
            Toast.makeText(activity, R.string.hint_input_phone, Toast.LENGTH_SHORT).show();
        } else {
            activity.etInputNumberCode.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(activity.etInputNumberCode, 2);
            // THREAD_POOL_EXECUTOR runs this request in parallel instead of queuing it behind
            // other AsyncTasks on the default serial executor.
            new LoginSendCodeTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

}
