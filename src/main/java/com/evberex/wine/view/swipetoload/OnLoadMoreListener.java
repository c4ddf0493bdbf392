/*
 * Called by SwipeToLoadLayout when a load starts. It is not called again until
 * setLoadingMore(false) ends that load.
 */
package com.evberex.wine.view.swipetoload;

public interface OnLoadMoreListener {
    void onLoadMore();
}
