package com.evberex.wine.view.xrefreshview;

/**
 * Listener of XRefreshView; subclasses override the callbacks they need.
 * A pull-down refresh calls onRefresh() and onRefresh(true); a load of the next page calls
 * onLoadMore(false), onLoadMore() and onRefresh(false).
 */
public abstract class XRefreshListener {

    public void onRefresh() {
    }

    /**
     * @param isPullDown true for a pull-down refresh, false for a load of the next page
     */
    public void onRefresh(boolean isPullDown) {
    }

    public void onLoadMore() {
    }

    public void onLoadMore(boolean isSilence) {
    }
}
