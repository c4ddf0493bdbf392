package com.evberex.wine.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    FinishClickListener2(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Closes UserOrderInfoActivity on click, with no confirmation.
        activity.finish();
    }
}
