package com.evberex.wine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * A delivered push fetches the notices newer than the cached ones into the open message list.
 */
class MessageReceiver extends BroadcastReceiver {

    final MessageActivity activity;

    MessageReceiver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.evberex.wine.receive_message".equals(intent.getAction())) {
            new MessageLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
