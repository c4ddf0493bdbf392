/*
 * Answers a load-more request from the refresh view by posting ReasonLoadRunnable on a Handler of
 * the calling thread, so the next page loads after a 1000 ms delay.
 */
package com.evberex.wine.activity;

import android.os.Handler;

import com.evberex.wine.view.xrefreshview.XRefreshListener;

// 加载更多监听器
class ReasonLoadListener extends XRefreshListener
{
    final RecommendReasonActivity activity;

    ReasonLoadListener(RecommendReasonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(final boolean isSlience)
    {
        // 延迟 1 秒加载
        new Handler().postDelayed(new ReasonLoadRunnable(this), 1000L);
    }
}
