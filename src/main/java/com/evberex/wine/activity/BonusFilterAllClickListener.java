/*
 * Selects filter type 0 from the bonus popup. When that differs from the current type, it clears
 * the list, restarts paging and reloads.
 */
package com.evberex.wine.activity;

import android.view.View;

class BonusFilterAllClickListener implements View.OnClickListener {
    final BonusActivity activity;

    BonusFilterAllClickListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
        // Tapping the type that is already active only closes the popup and keeps the loaded rows.
        if (this.activity.filterType != 0) {
            this.activity.onUmengEvent("110_Bonus_All_Click", "全部账单点击");
            this.activity.bonusList.clear();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.pageNumber = 0;
            // Load more is re-enabled because an earlier last page may have switched it off.
            this.activity.swipeLayout.setLoadMoreEnabled(true);
            this.activity.filterType = 0;
            this.activity.updateFilterTitle();
            this.activity.loadData();
        }
    }
}
