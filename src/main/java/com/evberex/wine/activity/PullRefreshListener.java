/*
 * Turns a pull-down gesture on the web screen into a reload of the page; other refresh callbacks
 * keep the base behavior.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class PullRefreshListener extends XRefreshListener {
    final WebviewActivity activity;

    PullRefreshListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }
}
