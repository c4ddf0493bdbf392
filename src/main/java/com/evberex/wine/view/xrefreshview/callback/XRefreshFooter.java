/*
 * Declares the footer operations XRefreshView calls: giving it a load-more listener, switching its
 * loading, failure and no-more-data states, and showing or hiding it.
 */
package com.evberex.wine.view.xrefreshview.callback;

import com.evberex.wine.view.xrefreshview.LoadMoreListener;

/**
 * Load-more footer driven by XRefreshView (see LoadMoreFooterView).
 */
public interface XRefreshFooter {
    void setLoadMoreListener(LoadMoreListener listener);

    void stopLoading();

    void startLoading();

    void showLoadResult(boolean success);

    void showNoMoreData();

    void setFooterVisible(boolean visible);

    boolean isFooterVisible();

    int getFooterHeight();
}
