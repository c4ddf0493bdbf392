/*
 * Opens the expert share link through AppRouter. The link is the shareUrl that ExpertPrivilegeTask
 * stores, and while it is empty a tap does nothing.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.util.StringUtils;

class ExpertShareClickListener implements View.OnClickListener {

    final ExpertActivity activity;

    ExpertShareClickListener(ExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(activity.shareUrl)) {
            AppRouter.getInstance().open(activity.shareUrl);
        }
    }

};
