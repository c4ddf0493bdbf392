/*
 * Toggles the small_message badge inside AccountActivity's feedbackLayout when the Umeng feedback
 * SDK reports developer replies; replies the user sends need no UI change.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

import java.util.List;

/**
 * Shows the small_message badge in feedbackLayout based on the list passed to onReceiveDevReply.
 */
class FeedbackUnreadListener implements com.umeng.fb.SyncListener {

    private final AccountActivity activity;

    FeedbackUnreadListener(final AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveDevReply(List<com.umeng.fb.model.Reply> devReplys) {
        // A null or empty reply list hides the badge with GONE, which frees its layout space too.
        if (devReplys != null && devReplys.size() > 0) {
            activity.feedbackLayout.findViewById(R.id.small_message).setVisibility(View.VISIBLE);
        } else {
            activity.feedbackLayout.findViewById(R.id.small_message).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSendUserReply(List<com.umeng.fb.model.Reply> userReplys) {
    }
}
