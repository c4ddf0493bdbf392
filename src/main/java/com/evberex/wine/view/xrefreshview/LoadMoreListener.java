package com.evberex.wine.view.xrefreshview;

/**
 * Asked by a footer (e.g. its "tap to load more" text) to load the next page.
 */
public interface LoadMoreListener {
    void onLoadMore(boolean isSilence);
}
