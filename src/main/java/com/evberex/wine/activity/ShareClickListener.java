/*
 * Opens the share link through the app router. While shareUrl is empty a click does nothing;
 * VipInfoTask sets it from the member reply.
 */
package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.config.AppRouter;
import com.evberex.wine.util.StringUtils;

class ShareClickListener implements View.OnClickListener {
    final VIPActivity activity;

    ShareClickListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
	    if (!StringUtils.isEmpty(activity.shareUrl)) {
		    AppRouter.getInstance().open(activity.shareUrl);
	    }
    }
}
