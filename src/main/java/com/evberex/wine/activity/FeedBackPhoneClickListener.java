package com.evberex.wine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The customer-service phone line on the feedback screen: opens the dialer on that number.
 */
class FeedBackPhoneClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackPhoneClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
    }
}
