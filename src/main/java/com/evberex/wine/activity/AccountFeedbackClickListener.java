/*
 * Handles a tap on the account screen's feedback row by recording an event through the activity,
 * opening the feedback screen, and then hiding the row's small_message view.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

import com.evberex.wine.R;

class AccountFeedbackClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AccountFeedbackClickListener(AccountActivity accountactivity) {
        activity = accountactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onUmengEvent("102_Account_Feedback", "账户页意见反馈");
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
        activity.feedbackLayout.findViewById(R.id.small_message).setVisibility(View.GONE);
    }
}
