/*
 * Forwards every scroll change that the view tree observer reports to its XRefreshView, which may
 * then auto-load the next page.
 */
package com.evberex.wine.view.xrefreshview;

import android.view.ViewTreeObserver;

class ContentScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final XRefreshView view;

    ContentScrollListener(XRefreshView view) {
        this.view = view;
    }

    @Override
    public void onScrollChanged() {
        view.onContentScrolled();
    }
}
