/*
 * Closes InviteActivity when the close control on the invite balance page is tapped.
 */
package com.evberex.wine.activity;

import android.view.View;

/**
 * 功能：推广余额 - 关闭
 */

class InviteFinishClickListener implements View.OnClickListener {

    private final InviteActivity activity;

    InviteFinishClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
