/*
 * Closes InviteDetailActivity when the close control on the invite detail page is tapped.
 */
package com.evberex.wine.activity;

import android.view.View;

/**
 * 功能：推广明细 - 关闭
 */

class InviteDetailFinishClickListener implements View.OnClickListener {

    private final InviteDetailActivity activity;

    InviteDetailFinishClickListener(InviteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
