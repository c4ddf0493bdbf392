/*
 * Handler that adds an image reply to the activity's feedback conversation for each message it
 * receives. msg.obj must be a String or null, or the cast throws.
 */
package com.evberex.wine.activity;

import android.os.Handler;
import android.os.Message;

class FeedBackReplyHandler extends Handler {

    final FeedBackActivity activity;

    FeedBackReplyHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.conversation.addUserReply("", (String) msg.obj, "image_reply", -1.0f);
    }
}
