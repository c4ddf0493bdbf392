/*
 * Posted by AutoScrollViewPager's handler. Each run calls scrollOnce, which turns one page and
 * posts this runnable again.
 */
package com.evberex.wine.view.autoviewpager;

class AutoScrollRunnable implements Runnable {
    final AutoScrollViewPager pager;

    AutoScrollRunnable(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.scrollOnce();
    }
}
