package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

import java.util.List;

/**
 * Shows the small_message badge in feedbackLayout based on the list passed to a.
 */
class FeedbackUnreadListener implements com.umeng.fb.e_2 {

    private final AccountActivity activity;

    FeedbackUnreadListener(final AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<com.umeng.fb.f.m> devReplys) {
        // Visible only for a non-null, non-empty list; null or empty hides it.
        if (devReplys != null && devReplys.size() > 0) {
            activity.feedbackLayout.findViewById(R.id.small_message).setVisibility(View.VISIBLE);
        } else {
            activity.feedbackLayout.findViewById(R.id.small_message).setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; this list never affects the badge.
     */
    @Override
    public void b(List<com.umeng.fb.f.m> userReplys) {
    }
}
