/*
 * Selects filter type 1 from the bonus popup. When that differs from the current type, it clears
 * the list, restarts paging and reloads.
 */
package com.evberex.wine.activity;

import android.view.View;

class BonusFilterIncomeClickListener implements View.OnClickListener {
    final BonusActivity activity;

    BonusFilterIncomeClickListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
        // If type 1 is already active, the tap only dismisses the popup.
        if (this.activity.filterType != 1) {
            this.activity.onUmengEvent("110_Bonus_Income_Click", "收入点击");
            this.activity.bonusList.clear();
            this.activity.adapter.notifyDataSetChanged();
            // Paging restarts at 0, so the reload starts from the first page under the new type.
            this.activity.pageNumber = 0;
            this.activity.filterType = 1;
            this.activity.swipeLayout.setLoadMoreEnabled(true);
            this.activity.updateFilterTitle();
            this.activity.loadData();
        }
    }
}
