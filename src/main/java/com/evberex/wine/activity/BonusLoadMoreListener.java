/*
 * Forwards each load-more event from the swipe layout to BonusActivity.loadData. The activity's
 * paging state decides what is fetched.
 */
package com.evberex.wine.activity;

import com.evberex.wine.view.swipetoload.OnLoadMoreListener;

class BonusLoadMoreListener implements OnLoadMoreListener {
    final BonusActivity activity;

    BonusLoadMoreListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        this.activity.loadData();
    }
}
