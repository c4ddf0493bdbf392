/*
 * Selects filter type 2 from the bonus popup. When that differs from the current type, it clears
 * the list, restarts paging and reloads.
 */
package com.evberex.wine.activity;

import android.view.View;

class BonusFilterPayClickListener implements View.OnClickListener {
    final BonusActivity activity;

    BonusFilterPayClickListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
        // If type 2 is already active, nothing but the popup dismissal happens.
        if (this.activity.filterType != 2) {
            this.activity.onUmengEvent("110_Bonus_Pay_Click", "支出点击");
            this.activity.bonusList.clear();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.pageNumber = 0;
            this.activity.filterType = 2;
            this.activity.updateFilterTitle();
            // Load more is turned back on because a previous last page may have disabled it.
            this.activity.swipeLayout.setLoadMoreEnabled(true);
            this.activity.loadData();
        }
    }
}
