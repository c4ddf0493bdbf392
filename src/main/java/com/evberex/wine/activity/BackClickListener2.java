package com.evberex.wine.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final VIPActivity activity;

    BackClickListener2(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Goes through onBackPressed so any override in VIPActivity still applies.
        activity.onBackPressed();
    }
}
