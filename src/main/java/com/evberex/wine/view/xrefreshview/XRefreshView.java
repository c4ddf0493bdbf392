/*
 * Wraps its content in a vertical layout whose first child is a zero-height text header, and uses
 * dispatchTouchEvent to watch each gesture: it takes over pulls at the content's top and starts
 * loads at its bottom. The scrolling content and its footer are found again on every check through
 * RecyclerViewHelper.findTarget. A ContentScrollListener, registered while the view is attached,
 * reports window scrolls for auto load-more. The refreshing, loadingMore and loadComplete flags
 * are shared by touch, scroll and the public calls, so the host must end each load before another
 * can start.
 */
package com.evberex.wine.view.xrefreshview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberex.wine.view.xrefreshview.callback.XRefreshFooter;
import com.evberex.wine.view.xrefreshview.recyclerview.XRefreshAdapter;
import com.evberex.wine.view.xrefreshview.utils.RecyclerViewHelper;

/**
 * Pull-to-refresh and load-more container around a list or web view.
 * Pulling the content down from its top shows a header; released far enough it refreshes until
 * stopRefresh. The next page is loaded when the content is dragged up at its bottom, or (with auto
 * load-more) scrolled to its bottom, until setLoadComplete(true). The load-more footer is the
 * XRefreshFooter the list's XRefreshAdapter holds, if any.
 */
public class XRefreshView extends LinearLayout {
    private final TextView headerView;
    /**
     * Header height of 60 dp (e.g. 120 px at density 2) that a release must reach to refresh; it
     * is also the header's height while refreshing.
     */
    private final int refreshHeight;
    private final int touchSlop;
    private final ContentScrollListener scrollListener = new ContentScrollListener(this);
    private XRefreshListener listener;
    /**
     * The footer that was last given a FooterLoadListener, so the listener is set once per footer
     * instance rather than on every lookup.
     */
    private XRefreshFooter boundFooter;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoRefresh;
    private boolean autoLoadMore;
    private boolean moveForHorizontal;
    private boolean hideFooterWhenComplete = true;

    private boolean refreshing;
    /**
     * Set by startLoadMore and cleared only by stopLoadMore, setLoadComplete or showLoadFailed;
     * while it is true no further load starts.
     */
    private boolean loadingMore;
    private boolean loadComplete;

    /**
     * Gesture state, reset at each ACTION_DOWN; downY moves to the takeover point once a pull
     * begins.
     */
    private float downX;
    private float downY;
    private boolean pulling;
    private boolean horizontal;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // 下拉头部：高度随手指变化，0 为隐藏
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(Color.GRAY);
        // Index 0 keeps the header above the content, and height 0 hides it.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setXRefreshViewListener(XRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        XRefreshFooter footer = getFooter();
        // Disabling hides the footer, but enabling does not show it again.
        if (!enable && footer != null) {
            footer.setFooterVisible(false);
        }
    }

    /**
     * With true the view starts refreshing when it is attached to the window.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * With true the next page is loaded as soon as the content is scrolled to its bottom.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * With true a mainly horizontal gesture is left to the content (pagers, swipe menus).
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setHideFooterWhenComplete(boolean hide) {
        hideFooterWhenComplete = hide;
    }

    public void stopRefresh() {
        refreshing = false;
        // refreshing is cleared first so that the header text falls back to the pull text as the
        // header collapses.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        XRefreshFooter footer = getFooter();
        if (footer != null) {
            footer.stopLoading();
        }
    }

    /**
     * Ends both a refresh and a load.
     */
    public void stopLoading() {
        stopRefresh();
        stopLoadMore();
    }

    /**
     * Ends the current load; true means there are no more pages, false allows loading again.
     */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loadingMore = false;
        XRefreshFooter footer = getFooter();
        if (footer == null) {
            return;
        }
        if (complete) {
            footer.showNoMoreData();
            if (hideFooterWhenComplete) {
                footer.setFooterVisible(false);
            }
        } else {
            footer.stopLoading();
        }
    }

    public void showLoadFailed() {
        loadingMore = false;
        XRefreshFooter footer = getFooter();
        if (footer != null) {
            footer.showLoadResult(false);
        }
    }

    final void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    final void startLoadMore() {
        // Refuses duplicate and overlapping loads: touch moves and scroll callbacks may call this
        // many times at the bottom, but only the first call starts a load until loadingMore is
        // cleared.
        if (!pullLoadEnable || loadComplete || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        XRefreshFooter footer = getFooter();
        if (footer != null) {
            footer.startLoading();
        }
        if (listener != null) {
            listener.onLoadMore(false);
            listener.onLoadMore();
            listener.onRefresh(false);
        }
    }

    /**
     * Called when anything in the window scrolled.
     */
    final void onContentScrolled() {
        // canScroll(-1) needs content that can still scroll up, so a list too short to scroll
        // never auto-loads and loads only when dragged up.
        if (autoLoadMore && canScroll(-1) && !canScroll(1)) {
            startLoadMore();
        }
    }

    private boolean canScroll(int direction) {
        // When no list or web view is found, findTarget gives null and canScroll returns false, so
        // pulls are allowed and the bottom checks pass.
        return RecyclerViewHelper.canScroll(RecyclerViewHelper.findTarget(this), direction);
    }

    private XRefreshFooter getFooter() {
        // Looked up afresh on each call, so an adapter or footer set later is picked up; the
        // result is null unless the target is a RecyclerView with an XRefreshAdapter whose footer
        // implements XRefreshFooter.
        View target = RecyclerViewHelper.findTarget(this);
        if (target instanceof RecyclerView && ((RecyclerView) target).getAdapter() instanceof XRefreshAdapter) {
            View footerView = ((XRefreshAdapter) ((RecyclerView) target).getAdapter()).getFooterView();
            if (footerView instanceof XRefreshFooter) {
                XRefreshFooter footer = (XRefreshFooter) footerView;
                if (footer != boundFooter) {
                    // 点击底部文字也能加载下一页
                    boundFooter = footer;
                    footer.setLoadMoreListener(new FooterLoadListener(this));
                }
                return footer;
            }
        }
        return null;
    }

    private void setHeaderHeight(int height) {
        if (refreshing) {
            headerView.setText("正在刷新...");
        } else {
            headerView.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
        }
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The horizontal decision is made only before a pull starts; once it is made, the
                // rest of the gesture goes to the content untouched.
                if (!pulling && moveForHorizontal && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    horizontal = true;
                }
                if (horizontal) {
                    break;
                }
                // A pull starts only on a downward move past the slop, with refresh enabled, no
                // refresh running and the content already at its top.
                if (!pulling && dy > touchSlop && pullRefreshEnable && !refreshing && !canScroll(-1)) {
                    // The content gets a cancel and the rest of the gesture moves the header.
                    pulling = true;
                    // Measuring from here makes the header grow from zero instead of jumping by
                    // the slop already moved.
                    downY = ev.getY();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // The header follows half the finger distance and is clamped at 0 when dragged
                    // back above the start: 300 px down gives 150 px, which at density 2 (120 px)
                    // is enough to refresh on release.
                    setHeaderHeight(Math.max(0, (int) ((ev.getY() - downY) / 2)));
                    // The move is consumed, so the content sees no moves during a pull.
                    return true;
                }
                // A drag up past the slop with no room below asks for the next page; the guards in
                // startLoadMore stop repeats on later moves.
                if (dy < -touchSlop && !canScroll(1)) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // At or past refreshHeight the header snaps to it and refreshes; below it, the
                    // header collapses.
                    if (headerView.getLayoutParams().height >= refreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // When autoRefresh is set, each attach while not refreshing starts a refresh again.
        if (autoRefresh && !refreshing) {
            startRefresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so that the observer holds no listener for a view that is gone.
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }
}
