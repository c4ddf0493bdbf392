/*
 * Click handler for the footer's tap-to-load text: it asks the listener for more data and then
 * puts the footer into its loading state.
 */
package com.evberex.wine.view;

import android.view.View;

import com.evberex.wine.view.xrefreshview.LoadMoreListener;

class LoadMoreClickListener implements View.OnClickListener {
    final LoadMoreFooterView footerView;
    final LoadMoreListener listener;

    LoadMoreClickListener(LoadMoreFooterView footerView, LoadMoreListener listener) {
        this.footerView = footerView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener a click changes nothing, and the footer keeps its current state.
        if (listener != null) {
            listener.onLoadMore(false);
            footerView.startLoading();
        }
    }
}
