/*
 * Sizes the bonus screen once the given view has a real height. It limits BonusScrollView's scroll
 * range to the header height minus that view, and gives the recycler view and its parent the
 * screen height left below the status bar, toolbar and that view.
 */
package com.evberex.wine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.evberex.wine.R;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.view.BonusScrollView;

class BonusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BonusActivity activity;
    final Toolbar toolbar;
    final View view;

    BonusLayoutListener(BonusActivity activity, View view, Toolbar toolbar) {
        this.activity = activity;
        this.view = view;
        this.toolbar = toolbar;
    }

    @Override
    public void onGlobalLayout() {
        if (this.view.getHeight() > 0) {
            // A height of 0 means layout has not finished yet. After the first real height, the
            // listener removes itself so the sizing runs once.
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            ((BonusScrollView) this.activity.findViewById(R.id.container)).setScrollRange(this.activity.findViewById(R.id.integralHeaderView).getHeight() - this.view.getHeight());
            // For example, screen 1920, status bar 72, toolbar 168 and view 144 give
            // 1920-72-168-144 = 1536 pixels for the list.
            int recyclerViewHeight = ((DisplayUtil.getScreenHeight(this.activity) - DisplayUtil.getStatusBarHeight(this.activity)) - this.toolbar.getHeight()) - this.view.getHeight();
            ViewGroup.LayoutParams params = ((ViewGroup) this.activity.recyclerView.getParent()).getLayoutParams();
            params.height = recyclerViewHeight;
            this.activity.recyclerView.getLayoutParams().height = recyclerViewHeight;
        }
    }
}
