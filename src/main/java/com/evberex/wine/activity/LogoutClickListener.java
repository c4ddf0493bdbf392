/*
 * Asks for confirmation before logging out. Cancelling just closes the dialog; confirming hands
 * over to LogoutConfirmListener, which reaches the activity through this listener's field.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

/**
 * Click listener for logout button
 */
class LogoutClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    LogoutClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new android.support.v7.app.AlertDialog.Builder(activity).setMessage("确定退出当前账号？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.exit, new LogoutConfirmListener(LogoutClickListener.this))
                .create().show();
    }
}
