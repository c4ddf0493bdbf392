package com.evberex.wine.view.xrefreshview;

/**
 * Lets the footer's "tap to load more" start a load through the XRefreshView.
 */
class FooterLoadListener implements LoadMoreListener {
    final XRefreshView view;

    FooterLoadListener(XRefreshView view) {
        this.view = view;
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        view.startLoadMore();
    }
}
