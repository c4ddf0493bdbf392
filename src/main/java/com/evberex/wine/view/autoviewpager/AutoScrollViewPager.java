package com.evberex.wine.view.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that moves to the next page every interval ms while auto-scroll runs. At the last page
 * it goes back to the first one if cycle is on, else it stays there.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AutoScrollRunnable scrollRunnable = new AutoScrollRunnable(this);
    private int interval = 6000;
    private boolean cycle = true;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        startAutoScroll(interval);
    }

    /**
     * Starts auto-scroll with the first move after delay ms.
     */
    public void startAutoScroll(int delay) {
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, delay);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    final void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (cycle && count > 1) {
            setCurrentItem(0, false);
        }
        handler.postDelayed(scrollRunnable, interval);
    }
}
