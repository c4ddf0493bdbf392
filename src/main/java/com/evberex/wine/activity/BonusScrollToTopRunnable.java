/*
 * When run, scrolls the held view back to offset (0, 0). Nothing else changes.
 */
package com.evberex.wine.activity;

import android.view.View;

class BonusScrollToTopRunnable implements Runnable {
    final BonusActivity activity;
    final View view;

    BonusScrollToTopRunnable(BonusActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        this.view.scrollTo(0, 0);
    }
}
