/*
 * Pull-to-refresh listener for the filter results; it reloads the current page one second after a
 * refresh and ignores load-more.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

class FilterResultRefreshListener extends XRefreshListener {

    final FilterResultActivity activity;

    FilterResultRefreshListener(FilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean refresh) {
        // new Handler() binds to the calling thread's looper, so the reload runs there after 1000
        // ms. The refresh flag is unused.
        new Handler().postDelayed(new FilterResultRefreshRunnable(this), 1000);
    }

    @Override
    public void onLoadMore() {
        // 不做加载处理
    }

}
