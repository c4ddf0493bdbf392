/*
 * Handles a tap on the welcome ad. It marks the welcome screen as skipped so WelcomeTimeoutTask
 * does not start the main screen a second time, brings MainActivity forward, then opens the ad's
 * link either inside the app or in an outside viewer.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evberex.wine.config.AppRouter;

class EnterMainClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    EnterMainClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skipped = true;
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // REORDER_TO_FRONT reuses a running MainActivity instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        if (activity.adInfo.openWith == 1) {// 类型为1时在应用内打开链接
            AppRouter.getInstance().openUrl(activity.adInfo.clickUrl);
        } else {
            // Any openWith value other than 1 hands the URL to whatever app handles ACTION_VIEW.
            Intent intent1 = new Intent();
            intent1.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(activity.adInfo.clickUrl);
            intent1.setData(content_url);
            activity.startActivity(intent1);
        }
    }
}
