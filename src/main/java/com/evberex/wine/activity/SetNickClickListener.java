/*
 * Validates the trimmed nickname: empty shows a prompt, unchanged closes the screen without a
 * request, and anything else starts SetNickTask on the thread pool.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.util.StringUtils;

class SetNickClickListener implements View.OnClickListener {

    private final SetNickActivity activity;

    SetNickClickListener(final SetNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored on the activity because SetNickTask reads unusedNick to send it and to return it.
        activity.unusedNick = activity.nickEdit.getText().toString().trim();
        if (StringUtils.isEmpty(activity.unusedNick)) {
            activity.toast(R.string.label_input_nick_name);
        } else if (activity.unusedNick.equals(activity.nick)) {
            activity.finish();
        } else {
            new SetNickTask(activity).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }
}
