package com.evberex.wine.view.swipetoload;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evberex.wine.view.xrefreshview.utils.RecyclerViewHelper;

/**
 * Load-more container: when its content (the list, or a list inside a ScrollView) is dragged up
 * at its bottom, or scrolled to its bottom, it shows a loading bar and calls the
 * OnLoadMoreListener, once, until setLoadingMore(false).
 */
public class SwipeToLoadLayout extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener {
    private final TextView footerView;
    private final int touchSlop;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView = new TextView(context);
        footerView.setText("正在加载...");
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setTextColor(Color.WHITE);
        footerView.setBackgroundColor(0x99000000);
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Kept for the callers; no pull-to-refresh is offered here.
     */
    public void setRefreshEnabled(boolean enabled) {
    }

    /**
     * Kept for the callers; the loading bar always overlays the content's bottom.
     */
    public void setSwipeStyle(int style) {
    }

    /**
     * true starts a load (if load-more is enabled and none runs), false ends it.
     */
    public void setLoadingMore(boolean loading) {
        if (loading) {
            if (loadMoreEnabled && !loadingMore) {
                loadingMore = true;
                footerView.bringToFront();
                footerView.setVisibility(VISIBLE);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        } else {
            loadingMore = false;
            footerView.setVisibility(GONE);
        }
    }

    private boolean canScroll(int direction) {
        return RecyclerViewHelper.canScroll(RecyclerViewHelper.findTarget(this), direction);
    }

    @Override
    public void onScrollChanged() {
        if (canScroll(-1) && !canScroll(1)) {
            setLoadingMore(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() < downY - touchSlop && !canScroll(1)) {
            setLoadingMore(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }
}
