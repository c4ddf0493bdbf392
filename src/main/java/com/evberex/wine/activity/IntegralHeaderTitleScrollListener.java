/*
 * Keeps the secondary header title in step with the integral list while it scrolls. When dy is
 * above 1, it copies the sticky view's text once the header's top falls inside a pixel band. When
 * dy is below -1, it copies the tvHeader text of the item at headerPosition. Scrolls from -1 to 1,
 * and a null stickyView, change nothing.
 */
package com.evberex.wine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.R;
import com.evberex.wine.util.DensityUtils;

/**
 * 功能：积分列表滚动时更新标题文字
 */
class IntegralHeaderTitleScrollListener extends RecyclerView.OnScrollListener {

    private final IntegralActivity activity;
    private final View headerView;
    private final View stickyView;
    private final LinearLayoutManager layoutManager;
    /**
     * Adapter position of the item whose tvHeader text is used when scrolling back.
     */
    private final int headerPosition;

    IntegralHeaderTitleScrollListener(IntegralActivity activity, View headerView, View stickyView, LinearLayoutManager layoutManager, int headerPosition) {
        this.activity = activity;
        this.headerView = headerView;
        this.stickyView = stickyView;
        this.layoutManager = layoutManager;
        this.headerPosition = headerPosition;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.d("scroll", "dx值：" + dx + "dy值：" + dy);
        Log.d("top", "距离顶部距离：" + headerView.getTop());
        if (stickyView != null) {
            if (dy > 1) {
                // 头部顶端位于 52dp 与 63dp 之间时更新标题
                if (headerView.getTop() < DensityUtils.dip2px(activity, 63.0F)
                        && headerView.getTop() > DensityUtils.dip2px(activity, 52.0F))
                    activity.secondHeaderTitle.setText(((TextView) stickyView).getText().toString());
            } else if (dy < -1) {
                View item = layoutManager.findViewByPosition(headerPosition);
                // The item is found only while it is laid out on screen; otherwise the title is
                // left as it was.
                View view = item == null ? null : item.findViewById(R.id.tvHeader);
                if (view != null)
                    activity.secondHeaderTitle.setText(((TextView) view).getText().toString());
            }
        }
    }
}
