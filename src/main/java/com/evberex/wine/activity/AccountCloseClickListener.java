/*
 * Closes the account screen: any tap on the attached view finishes AccountActivity, and the view
 * passed in is not read.
 */
package com.evberex.wine.activity;

import android.view.View;

/**
 * 账户页面，关闭按钮事件监听器
 */
class AccountCloseClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountCloseClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
