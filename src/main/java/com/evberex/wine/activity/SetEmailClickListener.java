/*
 * Validates the trimmed email text and, if non-empty, starts SetEmailTask on the thread pool; an
 * empty entry only shows the label_input_email toast.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.util.StringUtils;

class SetEmailClickListener implements View.OnClickListener {

    private final SetEmailActivity activity;

    SetEmailClickListener(final SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity because SetEmailTask reads activity.email both to send it and to
        // return it.
        activity.email = activity.emailEdit.getText().toString().trim();
        if (StringUtils.isEmpty(activity.email)) {
            activity.toast(R.string.label_input_email);
        } else {
            // THREAD_POOL_EXECUTOR lets this request run in parallel instead of queuing behind
            // other AsyncTasks on the serial executor.
            new SetEmailTask(activity).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }
}
